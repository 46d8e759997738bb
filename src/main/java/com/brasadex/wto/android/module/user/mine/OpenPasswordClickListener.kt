/*
 * Click handler on the settings screen that opens the password update screen.
 */
package com.brasadex.wto.android.module.user.mine

import android.view.View

class OpenPasswordClickListener(private val activity: SettingActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        UpdatePasswordActivity.start(activity)
    }
}
