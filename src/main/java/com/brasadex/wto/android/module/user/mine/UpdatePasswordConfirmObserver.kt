/*
 * Opens a confirm dialog with the relogin message and an empty second text for every success
 * value, including null or false; UpdatePasswordConfirmListener handles the confirm action.
 */
package com.brasadex.wto.android.module.user.mine

import androidx.lifecycle.Observer
import com.brasadex.wto.android.R
import com.brasadex.wto.android.dialog.ConfirmDialog

class UpdatePasswordConfirmObserver(val activity: UpdatePasswordActivity) : Observer<Boolean> {
    override fun onChanged(t: Boolean?) {
        ConfirmDialog(activity.getString(R.string.wto_password_changed_relogin), "", UpdatePasswordConfirmListener(this)).showSafely(activity.supportFragmentManager)
    }
}
