/*
 * Chooses, for each row of a MultiType list, which item binder class draws a message, keyed by its
 * msgType string. Each class returned must be one of the binders registered together with this
 * linker.
 */
package com.brasadex.wto.android.module.message

import com.brasadex.wto.android.bean.message.MsgListBean
import me.drakeet.multitype.ClassLinker
import me.drakeet.multitype.ItemViewBinder

object MsgViewTypeSelector : ClassLinker<MsgListBean> {
    // Picks the item binder from the message type; unknown types use the plain list item
    override fun index(position: Int, item: MsgListBean): Class<out ItemViewBinder<MsgListBean, *>> {
        // Matching is exact and case-sensitive. For example, "Invite" or a null type reaches else,
        // and "invite" returns the same binder as the default.
        return when (item.wtoMsg.msgType) {
            "invite" -> {
                MsgListAdapter::class.java
            }
            "delete" -> {
                DeleteMessageAdapter::class.java
            }
            "cancel" -> {
                CancelMessageAdapter::class.java
            }
            "company_apply" -> {
                InviteMessageAdapter::class.java
            }
            "company_invite" -> {
                InviteStatusAdapter::class.java
            }
            "company_apply_reply" -> {
                ReplyMessageAdapter::class.java
            }
            else -> {
                MsgListAdapter::class.java
            }
        }
    }
}
