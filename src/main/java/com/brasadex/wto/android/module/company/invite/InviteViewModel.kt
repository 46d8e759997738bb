/*
 * Starts company invitations by SMS, email or WeChat. Each route requests an invite for the
 * current userInfo2 id under the default company name. SMS and WeChat hand the response to
 * observers that act on the given activity. Email first collects an address in a dialog and then
 * adds it to the request. Failures land in errorData.
 */
package com.brasadex.wto.android.module.company.invite

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.brasadex.wto.android.R
import com.brasadex.wto.android.WTOLib
import com.brasadex.wto.android.controller.AccountController
import com.brasadex.wto.android.controller.CompanyController
import com.lorvilia.cyberframe.base.BaseViewModel

class InviteViewModel : BaseViewModel() {

    private val companyController = CompanyController()

    val inviteSuccess = MutableLiveData<Boolean>()

    /**
     * The activity is passed on because the SMS and WeChat observers use it to start the SMS app,
     * read resources and build the share.
     */
    fun inviteBySms(activity: FragmentActivity) {
        sendSmsInvite(activity)
    }

    /**
     * Nothing is requested yet; the request is sent only after the dialog's confirm handler
     * accepts an address.
     */
    fun showEmailDialog(activity: FragmentActivity) {
        EmailInviteDialog(EmailSubmitListener(this))
                .show(activity.supportFragmentManager)
    }

    fun inviteByWeChat(activity: FragmentActivity) {
        sendWeChatInvite(activity)
    }

    private fun sendSmsInvite(activity: FragmentActivity) {
        // The user id is read when the invite starts, not when the view model is created.
        val userId = AccountController.AppController.getInstance().userInfo2.id
        // All three routes send this same default company name.
        val name = WTOLib.application.getString(R.string.default_company_name)
        val subscribeWith = companyController.invite(userId, name).subscribeWith(SmsInviteObserver(this, activity))
        addDisposable(subscribeWith)
    }

    private fun sendWeChatInvite(activity: FragmentActivity) {
        val userId = AccountController.AppController.getInstance().userInfo2.id
        val name = WTOLib.application.getString(R.string.default_company_name)
        val subscribeWith = companyController.invite(userId, name).subscribeWith(WeChatShareObserver(this, activity))
        addDisposable(subscribeWith)
    }

    internal fun sendEmailInvite(email: String) {
        val userId = AccountController.AppController.getInstance().userInfo2.id
        val name = WTOLib.application.getString(R.string.default_company_name)
        // Only this route adds an email, passed as a named argument, to the invite request.
        val subscribeWith = companyController.invite(userId, name, email = email).subscribeWith(InviteEmailObserver(this))
        addDisposable(subscribeWith)
    }
}
