package com.brasadex.wto.android.controller

import com.brasadex.wto.android.R
import com.brasadex.wto.android.WtoApp
import com.brasadex.wto.android.base.ContextPrefsHolder
import com.brasadex.wto.android.bean.message.HomeMsgItem
import com.brasadex.wto.android.bean.message.MsgListBean
import com.brasadex.wto.android.db.WtoDatabase

/**
 * The type groups here must match the type strings PushController.handlePushMessage writes, and
 * the keys must match the last HomeMsgItem argument in getHomeMessageItems.
 */
class MessageController : ContextPrefsHolder() {

    /**
     * An unknown type returns an empty list instead of throwing.
     */
    fun getMessagesByType(type: String): List<MsgListBean> {
        val list = WtoDatabase.instance.wtoMsgDao.queryMessages("")
        return when (type) {
            "meeting_notice" -> list.filter { it.type in listOf("message", "cancel", "delete", "invite") }
                .map { MsgListBean(it) }
            "new_invite_notice" -> list.filter { it.type == "company_invite" }
                .map { MsgListBean(it) }
            "audit_notice" -> list.filter { it.type == "company_apply" || it.type == "company_apply_reply" }
                .map { MsgListBean(it) }
            else -> emptyList()
        }
    }

    /**
     * An unknown type clears nothing.
     */
    fun clearMessagesByType(type: String) {
        when (type) {
            "meeting_notice" -> WtoDatabase.instance.wtoMsgDao.clearMeetingNotices()
            "new_invite_notice" -> WtoDatabase.instance.wtoMsgDao.clearNewInviteNotices()
            "audit_notice" -> WtoDatabase.instance.wtoMsgDao.clearAuditNotices()
        }
    }

    fun getHomeMessageItems(): List<HomeMsgItem> {
        val list = WtoDatabase.instance.wtoMsgDao.queryMessages("")
        val items = mutableListOf<HomeMsgItem>()
        
        // 1. 会议通知
        val meetingMsgs = list.filter { it.type in listOf("message", "cancel", "delete", "invite") }
        if (meetingMsgs.isNotEmpty()) {
            // The isNotEmpty check guards [0]. The row shows whichever message this comparator
            // puts first.
            val latest = meetingMsgs.sortedWith(DescendingEntryComparator())[0]
            items.add(HomeMsgItem(
                R.drawable.ic_meeting_notice,
                WtoApp.application.getString(R.string.wto2_message_list_meeting_notice),
                latest.msgTitle,
                latest.msgDate,
                meetingMsgs.count { it.isRead != "1" },
                "meeting_notice"
            ))
        }

        // 2. 审核通知
        val auditMsgs = list.filter { it.type == "company_apply" || it.type == "company_apply_reply" }
        if (auditMsgs.isNotEmpty()) {
            val latest = auditMsgs.sortedWith(DescendingEntryOrderComparator())[0]
            items.add(HomeMsgItem(
                R.drawable.ic_audit_notice,
                context.getString(R.string.wto2_message_list_audit_notice),
                latest.meetingContent,
                latest.msgDate,
                auditMsgs.count { it.isRead != "1" },
                "audit_notice"
            ))
        }

        // 3. 企业邀请
        val inviteMsgs = list.filter { it.type == "company_invite" }
        if (inviteMsgs.isNotEmpty()) {
            val latest = inviteMsgs.sortedWith(DescendingEntryInverseComparator())[0]
            items.add(HomeMsgItem(
                R.drawable.ic_invite_notice,
                context.getString(R.string.wto2_message_list_new_invite_notice),
                latest.meetingContent,
                latest.msgDate,
                inviteMsgs.count { it.isRead != "1" },
                "new_invite_notice"
            ))
        }

        // Groups with no messages get no row. sortedWith is stable, so rows that compare equal
        // keep the 1-2-3 order above.
        return items.sortedWith(HomeMsgTimeComparator())
    }
}
