/*
 * On confirmation, applies the "zh_rTW" code to the owner's activity, then hides that activity's
 * loading indicator.
 */
package com.brasadex.wto.android.module.user.mine

import com.brasadex.wto.android.dialog.ConfirmDialog

class TraditionalChineseDialogCallback(private val owner: TraditionalChineseClickListener) :
    ConfirmDialog.ConfirmListener {
    override fun onConfirm() {
        ChangeLanguage.applyLanguage(owner.activity, "zh_rTW")
        owner.activity.hideLoading()
    }
}
