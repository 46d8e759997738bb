/*
 * Click handler on the settings screen that opens the language picker.
 */
package com.brasadex.wto.android.module.user.mine

import android.view.View

class LanguageClickListener(private val activity: SettingActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        ChangeLanguage.start(activity)
    }
}
