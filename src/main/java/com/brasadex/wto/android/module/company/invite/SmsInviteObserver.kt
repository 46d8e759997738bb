/*
 * When the invite request succeeds, this fills the SMS template with the current user's name, the
 * company name and the returned string. It then opens an SMS compose screen with that text. A
 * failed request posts its exception to errorData.
 */
package com.brasadex.wto.android.module.company.invite

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.brasadex.wto.android.R
import com.brasadex.wto.android.controller.AccountController
import com.brasadex.wto.android.http.HttpResultObserver
import com.lorvilia.cyberframe.http.XException

class SmsInviteObserver(private val viewModel: InviteViewModel, private val activity: FragmentActivity) : HttpResultObserver<String>() {

    override fun onSuccess(t: String?) {
        val user = AccountController.AppController.getInstance().userInfo2.name
        val companyName = AccountController.AppController.getInstance().userInfo2.company.name
        // The smsto: URI carries no number, so the recipient is chosen in the SMS app.
        val smsToUri = Uri.parse("smsto:")
        val sendIntent = Intent(Intent.ACTION_SENDTO, smsToUri)
        val smsContent = activity.getString(R.string.sms_template, user, companyName, t)
        sendIntent.putExtra("sms_body", smsContent)
        activity.startActivity(sendIntent)
    }

    override fun onFailed(exception: XException) {
        viewModel.errorData().value = exception
    }
}
