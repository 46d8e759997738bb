/*
 * On confirmation, applies the "def" language code to the owner's activity, then hides that
 * activity's loading indicator.
 */
package com.brasadex.wto.android.module.user.mine

import com.brasadex.wto.android.dialog.ConfirmDialog

class DefaultLanguageDialogCallback(
    private val owner: DefaultLanguageClickListener
) : ConfirmDialog.ConfirmListener {
    override fun onConfirm() {
        ChangeLanguage.applyLanguage(owner.activity, "def")
        owner.activity.hideLoading()
    }
}
