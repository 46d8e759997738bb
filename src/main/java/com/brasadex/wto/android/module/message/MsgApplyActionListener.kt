/*
 * Turns the agree and refuse buttons of a company-apply row into calls to replyCompanyApply on the
 * list fragment's view model.
 */
package com.brasadex.wto.android.module.message

import com.brasadex.wto.android.bean.message.MsgListBean

class MsgApplyActionListener(private val listFragment: MsgListFragment) : InviteMessageAdapter.InviteActionListener {

    override fun onAgree(holder: InviteMessageAdapter.InviteViewHolder, item: MsgListBean) {
        // Agree sends code "1", the opposite of the code that agree sends to replyCompanyInvite.
        listFragment.msgViewModel.replyCompanyApply(item.wtoMsg,"1");
    }

    override fun onRefuse(holder: InviteMessageAdapter.InviteViewHolder, item: MsgListBean) {
        // Refuse sends code "2".
        listFragment.msgViewModel.replyCompanyApply(item.wtoMsg,"2");
    }
}
