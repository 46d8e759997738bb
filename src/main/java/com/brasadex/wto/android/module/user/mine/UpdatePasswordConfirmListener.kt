/*
 * When the relogin dialog is confirmed, shows a toast, logs out through MineViewModel and closes
 * the password screen. It reaches the activity through the observer that created it.
 */
package com.brasadex.wto.android.module.user.mine

import android.widget.Toast
import com.brasadex.wto.android.R
import com.brasadex.wto.android.dialog.ConfirmDialog

class UpdatePasswordConfirmListener(private val owner: UpdatePasswordConfirmObserver) : ConfirmDialog.ConfirmListener {
    override fun onConfirm() {
        Toast.makeText(owner.activity, R.string.wto_password_changed_logout, Toast.LENGTH_SHORT).show()
        owner.activity.mineViewModel.logout()
        owner.activity.finish()
    }
}
