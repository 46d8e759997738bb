/*
 * When the dialog is confirmed, asks the listener's fragment's view model to fetch the user info
 * again.
 */
package com.brasadex.wto.android.module.user.mine

import com.brasadex.wto.android.dialog.DialogContainer

class MineRefreshCallback(private val listener: ConfirmClickListener) : DialogContainer.DialogContainerListener {
    override fun onConfirm() {
        listener.fragment.mineViewModel.fetchUserInfo()
    }
}
