/*
 * Forwards a click on an invite row's agree button to the adapter's inviteEventListener.onAgree,
 * passing the holder and item captured when the row was bound.
 */
package com.brasadex.wto.android.module.message

import android.view.View
import com.brasadex.wto.android.bean.message.MsgListBean

internal class AgreeClickListener(
        private val adapter: InviteMessageAdapter,
        private val holder: InviteMessageAdapter.InviteViewHolder,
        private val item: MsgListBean
) : View.OnClickListener {

    override fun onClick(v: View?) {
        adapter.inviteEventListener.onAgree(holder, item)
    }

}
