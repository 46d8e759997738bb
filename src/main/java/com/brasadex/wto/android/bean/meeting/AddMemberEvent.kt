/*
 * Bundles meeting members with selected contacts; neither list may be null.
 */
package com.brasadex.wto.android.bean.meeting

data class AddMemberEvent(
    val addMembers: List<MeetingMember>,
    // 传递选择了的联系人界面集合
    val contacts: List<MeetingContacts>,
)
