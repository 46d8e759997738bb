/*
 * Holds the attendee list for the member screen. loadMembers parses JSON into a private mutable
 * copy and publishes it. deleteMember sends one removal request through the inherited
 * deleteMeetingMembers, then drops the row from that copy and publishes it again. The position
 * given to deleteMember indexes this private copy, so the copy must stay in step with the rows on
 * screen.
 */
package com.brasadex.wto.android.module.meeting.detail.member

import androidx.lifecycle.MutableLiveData

import com.brasadex.wto.android.bean.meeting.MeetingAttendList
import com.brasadex.wto.android.bean.meeting.MeetingMember
import com.brasadex.wto.android.module.meeting.JoinMeetingViewModel
import com.lorvilia.cyberframe.utils.JsonUtils

class MeetingMemberViewModel : JoinMeetingViewModel() {

    val membersLiveData = MutableLiveData<List<Any>>()

    private val members = mutableListOf<MeetingAttendList.MeetingAttend>()

    val deleteStateLiveData = MutableLiveData<Boolean>()

    fun loadMembers(membersJson: String) {
        val list = JsonUtils.GsonHandler.getGson().fromJson<List<MeetingAttendList.MeetingAttend>>(
                membersJson,
                AttendListTypeToken().type)

        members.clear()
        members.addAll(list)
        membersLiveData.value = list
    }

    fun deleteMember(meetingId: String, position: Int) {
        // Indexing throws IndexOutOfBoundsException when position is outside 0 until members.size.
        val attend = members[position]
        val master = attend.master
        val deleteId = attend.id
        val meetingMember = MeetingMember(id = deleteId, master = master)
        loadingLiveData.value = true
        deleteMeetingMembers(meetingId, listOf(meetingMember), {
            loadingLiveData.value = false
            deleteStateLiveData.value = true
            // The row is removed only on success; on failure the unchanged list is published again
            // so observers redraw the row.
            members.removeAt(position)
            membersLiveData.value = members
        }, {
            loadingLiveData.value = false
            membersLiveData.value = members
        })
    }
}
