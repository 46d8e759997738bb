/*
 * WeChat button handler that starts a WeChat invite through the activity's view model, passing the
 * activity along.
 */
package com.brasadex.wto.android.module.company.invite

import android.view.View

internal class WeChatInviteClickListener(private val activity: CompanyInviteActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.inviteViewModel.inviteByWeChat(activity)
    }
}
