package com.brasadex.wto.android.bean.meeting

/**
 * 通知添加参会人事件
 */
data class ContactsEvent(val contacts: List<MeetingContacts>)
