/*
 * Invite screen where three buttons start SMS, email or WeChat invitations through one shared
 * InviteViewModel. Two observers report the outcome as toasts. Each listener receives this
 * activity and reaches the model through its internal property.
 */
package com.brasadex.wto.android.module.company.invite

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.brasadex.wto.android.R
import com.lorvilia.cyberframe.base.BaseActivity
import com.lorvilia.cyberframe.utils.ViewModelDelegate
import kotlinx.android.synthetic.main.activity_company_invite.*

class CompanyInviteActivity : BaseActivity() {

    private val inviteViewModelDelegate = ViewModelDelegate(InviteViewModel::class.java)

    internal val inviteViewModel by inviteViewModelDelegate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_company_invite)

        tvSMS.setOnClickListener(SmsInviteClickListener(this))

        tvEmail.setOnClickListener(EmailInviteClickListener(this))

        tvWX.setOnClickListener(WeChatInviteClickListener(this))

        // Both observers are tied to this activity's lifecycle, so updates arrive only while it is
        // started.
        inviteViewModel.inviteSuccess.observe(this, InviteSuccessObserver(this))

        inviteViewModel.errorData().observe(this, InviteErrorObserver(this))
    }

    companion object Launcher {

        /**
         * Opens the screen with a plain intent and no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, CompanyInviteActivity::class.java))
        }
    }
}
