/*
 * Handles the join button. It reads the room number and password as typed, shows a toast for the
 * first one that is empty, and otherwise passes both to the view model.
 */
package com.brasadex.wto.android.module.meeting.join

import android.view.View
import android.widget.EditText
import android.widget.Toast
import com.brasadex.wto.android.R

class JoinMeetingClickListener(private val activity: JoinMeetingActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val roomNum = activity.findViewById<EditText>(R.id.etRoomNum).text.toString()
        val roomPwd = activity.findViewById<EditText>(R.id.etRoomPwd).text.toString()

        if (roomNum.isEmpty()) {
            Toast.makeText(activity, R.string.join_meeting_room_num_prompt, Toast.LENGTH_SHORT).show()
            return
        }
        if (roomPwd.isEmpty()) {
            Toast.makeText(activity, R.string.join_meeting_room_pwd_prompt, Toast.LENGTH_SHORT).show()
            return
        }

        // Nothing is trimmed, so a field of only spaces counts as not empty and is passed on
        // unchanged.
        JoinMeetingActivity.getJoinMeetingViewModelOf(activity).joinMeeting(roomNum, roomPwd)
    }
}
