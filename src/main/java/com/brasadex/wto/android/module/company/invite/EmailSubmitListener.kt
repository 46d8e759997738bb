/*
 * Bridges the email dialog to the view model, so each entered address starts an email invite
 * request.
 */
package com.brasadex.wto.android.module.company.invite

class EmailSubmitListener(private val viewModel: InviteViewModel) : EmailInviteDialog.OnEmailEnteredListener {
    override fun onEmailEntered(info: String) {
        viewModel.sendEmailInvite(info)
    }
}
