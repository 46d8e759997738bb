/*
 * Immutable row data with an icon, title, content, time, unread count and type; every field has a
 * default, such as iconRes -1.
 */
package com.brasadex.wto.android.bean.message

data class HomeMsgItem(
    val iconRes: Int = -1,
    val title: String = "",
    val content: String = "",
    val time: Long = 0L,
    val unRead: Int = 0,
    val type: String = ""
)
