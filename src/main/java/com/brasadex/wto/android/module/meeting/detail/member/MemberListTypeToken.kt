/*
 * Captures the List<MeetingMember> generic type so Gson can parse the selection JSON.
 */
package com.brasadex.wto.android.module.meeting.detail.member

import com.brasadex.wto.android.bean.meeting.MeetingMember
import com.google.gson.reflect.TypeToken

class MemberListTypeToken : TypeToken<List<MeetingMember>>()
