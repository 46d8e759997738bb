/*
 * Holds the editable fields for joining a meeting and reports which required field is still empty
 * by returning that field's localized hint.
 */
package com.brasadex.wto.android.bean.meeting

import com.brasadex.wto.android.R
import com.brasadex.wto.android.WtoApp

data class JoinMeetingEntity(
    var roomNum: String = "",
    var roomPwd: String = "",
    var roomUrl: String = "",
    var name: String = ""
) {
    /**
     * Returns the hint for the first empty required field, or an empty string when all are filled;
     * "byRoomNum" checks number then password, and any other type also checks name between them.
     */
    fun checkRequire(type: String): String = if (type == "byRoomNum") {
        when {
            roomNum.isEmpty() -> WtoApp.getIContext().getString(R.string.meeting_room_num_hint)
            roomPwd.isEmpty() -> WtoApp.getIContext().getString(R.string.meeting_room_pwd_hint)
            else -> {
                ""
            }
        }
    } else {
        when {
            roomNum.isEmpty() -> WtoApp.getIContext().getString(R.string.meeting_room_num_hint)
            name.isEmpty() -> WtoApp.getIContext().getString(R.string.meeting_room_name_hint)
            roomPwd.isEmpty() -> WtoApp.getIContext().getString(R.string.meeting_room_pwd_hint)
            else -> {
                ""
            }
        }
    }
}
