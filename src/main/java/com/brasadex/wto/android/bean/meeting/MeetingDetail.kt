/*
 * Holds one detail row: icon, title and detail resource ids, a type and mutable text.
 */
package com.brasadex.wto.android.bean.meeting

data class MeetingDetail(
    val icon: Int = -1,
    val title: Int = -1,
    val type: Int = 0,
    val detailRes: Int = -1,
    var detailTxt: String = ""
)
