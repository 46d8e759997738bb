/*
 * Handles a tap on a room icon: it selects that room in the adapter, redraws the whole list and
 * reports the room's id and title to the adapter's callback.
 */
package com.brasadex.wto.android.module.meeting.book.time

import android.view.View
import com.brasadex.wto.android.bean.panel.PanelListReslut

class RoomClickListener(
    private val adapter: RoomAdapter,
    private val holder: RoomAdapter.RoomViewHolder,
    private val position:Int,
    private val room: PanelListReslut,
): View.OnClickListener {
    override fun onClick(p0: View?) {
        // 选中当前房间
        if (!holder.roomIcon.isSelected) {
            holder.roomIcon.isSelected = true
            adapter.selectItem(position)
            adapter.notifyDataSetChanged()
            adapter.roomSelectCallback.onRoomSelected(room.id, room.title)
        }
    }
}
