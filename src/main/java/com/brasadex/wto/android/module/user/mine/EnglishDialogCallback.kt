/*
 * On confirmation, applies the "en_rUS" code to the owner's activity and then hides its loading
 * indicator.
 */
package com.brasadex.wto.android.module.user.mine

import com.brasadex.wto.android.dialog.ConfirmDialog

class EnglishDialogCallback(private val owner: EnglishClickListener) :
    ConfirmDialog.ConfirmListener {
    override fun onConfirm() {
        ChangeLanguage.applyLanguage(owner.activity, "en_rUS")
        owner.activity.hideLoading()
    }
}
