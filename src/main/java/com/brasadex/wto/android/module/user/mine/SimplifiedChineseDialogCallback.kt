/*
 * On confirmation, applies the "zh_rCN" code to the owner's activity, then hides that activity's
 * loading indicator.
 */
package com.brasadex.wto.android.module.user.mine

import com.brasadex.wto.android.dialog.ConfirmDialog

class SimplifiedChineseDialogCallback(private val owner: SimplifiedChineseClickListener) :
    ConfirmDialog.ConfirmListener {
    override fun onConfirm() {
        ChangeLanguage.applyLanguage(owner.activity, "zh_rCN")
        owner.activity.hideLoading()
    }
}
