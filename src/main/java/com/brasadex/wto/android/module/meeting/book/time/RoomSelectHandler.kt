/*
 * Applies a chosen room to BookTimeSelectFragment: it stores the id and title and resets the time
 * titles. When the id is not empty, it also shows the time picker and passes the panel, the
 * fragment's date and the room name to the meeting view model.
 */
package com.brasadex.wto.android.module.meeting.book.time

import android.view.View
import com.brasadex.wto.android.R
import com.brasadex.wto.android.widget.SelectView

class RoomSelectHandler(private val callback: BookTimeSelectFragment): RoomAdapter.RoomSelectCallback {
    override fun onRoomSelected(roomId: String, roomName: String) {
        callback.panelId = roomId
        callback.panelTitle = roomName
        callback.resetTimeTitles()
        if (callback.panelId != ""){
            // requireView throws if the fragment has no view, so this must run while the
            // fragment's view exists.
            val svTime: SelectView = callback.requireView().findViewById(R.id.svTime)
            svTime.visibility = View.VISIBLE
            callback.meetingTitle = roomName
            callback.meetingViewModel.applyPanelSelection(callback.panelId, callback.date, roomName)
        }
    }
}
