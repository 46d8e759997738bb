/*
 * Email button handler that asks the activity's view model to show the email entry dialog.
 */
package com.brasadex.wto.android.module.company.invite

import android.view.View

internal class EmailInviteClickListener(private val activity: CompanyInviteActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.inviteViewModel.showEmailDialog(activity)
    }
}
