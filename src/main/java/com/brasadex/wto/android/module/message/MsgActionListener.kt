/*
 * Turns the agree and refuse buttons of a company-invite status row into calls to
 * replyCompanyInvite on the list fragment's view model.
 */
package com.brasadex.wto.android.module.message

import com.brasadex.wto.android.bean.message.MsgListBean

class MsgActionListener(private val listFragment: MsgListFragment) : InviteStatusAdapter.InviteStatusActionListener {

    override fun onAgree(holder: InviteStatusAdapter.InviteStatusViewHolder, item: MsgListBean) {
        // Agree sends the row's message with code "2".
        listFragment.msgViewModel.replyCompanyInvite(item.wtoMsg,"2");
    }

    override fun onRefuse(holder: InviteStatusAdapter.InviteStatusViewHolder, item: MsgListBean) {
        // Refuse sends the row's message with code "1".
        listFragment.msgViewModel.replyCompanyInvite(item.wtoMsg,"1");

    }
}
