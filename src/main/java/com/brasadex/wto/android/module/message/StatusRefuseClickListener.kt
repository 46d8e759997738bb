/*
 * Forwards a click to the InviteStatusAdapter's inviteEventListener.onRefuse, passing the holder
 * and item captured when the listener was created during bind.
 */
package com.brasadex.wto.android.module.message

import android.view.View
import com.brasadex.wto.android.bean.message.MsgListBean

internal class StatusRefuseClickListener(
        private val adapter: InviteStatusAdapter,
        private val holder: InviteStatusAdapter.InviteStatusViewHolder,
        private val item: MsgListBean
) : View.OnClickListener {

    override fun onClick(v: View?) {
        adapter.inviteEventListener.onRefuse(holder, item)
    }

}
