/*
 * Outcome of the email invite request. Success sets inviteSuccess to true, and failure posts the
 * exception to errorData.
 */
package com.brasadex.wto.android.module.company.invite

import com.brasadex.wto.android.http.HttpResultObserver
import com.lorvilia.cyberframe.http.XException

class InviteEmailObserver(private val viewModel: InviteViewModel) : HttpResultObserver<String>() {

    override fun onSuccess(t: String?) {
        viewModel.inviteSuccess.value = true
    }

    override fun onFailed(exception: XException) {
        viewModel.errorData().value = exception
    }
}
