/*
 * Bundles meeting info, its members and icon/title/type/text rows; only meeting can be reassigned.
 */
package com.brasadex.wto.android.bean.meeting

data class MeetingDetailInfo(
    var meeting: MeetingDetailResult.MeetingInfo,
    val members: List<MeetingMember>,
    val info: List<Info>
) {

    data class Info(
        val icon: Int = -1,
        val title: Int = -1,
        val type: Int = 0,
        val info: String = ""
    )
}
