/*
 * Runs the quit request on the list activity's view model once the user confirms the dialog.
 */
package com.brasadex.wto.android.module.company.member

import com.brasadex.wto.android.dialog.ConfirmDialog

class QuitConfirmListener(private val outer: QuitClickListener) : ConfirmDialog.ConfirmListener {

    override fun onConfirm() {
        outer.activity.companyMemberViewModel.quitCompany()
    }

}
