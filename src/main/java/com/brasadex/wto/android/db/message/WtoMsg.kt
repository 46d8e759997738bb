/*
 * One stored message row; isRead starts at '0', the same default migration 3 to 4 gives older
 * rows.
 */
package com.brasadex.wto.android.db.message

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class WtoMsg(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val msgDate: Long = 0,
    val meetingTheme: String = "",
    val meetingTime: String = "",
    val meetingLocate: String = "",
    val meetingContent: String = "",
    val meetingId: String = "",
    val inviteId: String = "",
    val type: String = "",
    @get:JvmName("getIsAgree") var isAgree: String = "",
    val msgTitle: String = "",
    @get:JvmName("getIsRead") val isRead: String = "0") {
    // Callers' names for the columns above.
    val msgType get() = type
    val time get() = meetingTime
    val createTime get() = msgDate
    val theme get() = meetingTheme
    val location get() = meetingLocate
    val content get() = meetingContent
    val subTitle get() = msgTitle
    val msgId get() = meetingContent
    val senderId get() = meetingTime
    val status get() = isAgree
    var inviteStatus
        get() = isAgree
        set(value) { isAgree = value }
}
