/*
 * Supplies the generic list type Gson needs to parse attendee JSON into a list.
 */
package com.brasadex.wto.android.module.meeting.detail.member

import com.brasadex.wto.android.bean.meeting.MeetingAttendList
import com.google.gson.reflect.TypeToken

class AttendListTypeToken : TypeToken<List<MeetingAttendList.MeetingAttend>>()
