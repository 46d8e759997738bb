/*
 * Shows rooms (PanelListReslut items) as checkbox rows and keeps at most one of them selected
 * through each item's isSelect flag. setItems replaces the whole list and updateTitles changes
 * titles in place by id. onBindViewHolder gives each row's icon a RoomClickListener, which calls
 * selectItem, redraws the list and then calls the RoomSelectCallback. The adapter has its own list
 * container, but the items in it are the caller's objects, so changes to selection and titles are
 * made on those shared objects.
 */
package com.brasadex.wto.android.module.meeting.book.time

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.R
import com.brasadex.wto.android.bean.panel.PanelListReslut

class RoomAdapter(val roomSelectCallback: RoomSelectCallback) :
    RecyclerView.Adapter<RoomAdapter.RoomViewHolder>() {

    /**
     * Backing list; setItems clears and refills it, and it is never reassigned.
     */
    private val rooms = mutableListOf<PanelListReslut>()

    interface RoomSelectCallback {
        fun onRoomSelected(roomId: String, roomName: String)
    }

    class RoomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val roomIcon = itemView.findViewById<ImageView>(R.id.ivRoom)
        val checkBox = itemView.findViewById<CheckBox>(R.id.cbRoome)
        val nameText = itemView.findViewById<TextView>(R.id.tvPanelName)
    }
    /**
     * Copies the title from any item in items whose id matches a room's id. A room with no match
     * keeps its title, and items not already in rooms are not added. Each room scans items
     * linearly, so the cost is rooms × items.
     */
    fun updateTitles(items: List<PanelListReslut>) {
        for (i in 0 until rooms.size) {
            val panel = rooms[i]
            val newpanel = items.firstOrNull {
                it.id == panel.id
            }
            newpanel?.let {
                panel.title = newpanel.title
            }
        }
        // Full refresh because any row's title may have changed.
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return rooms.size
    }

    override fun onBindViewHolder(holder: RoomViewHolder, position: Int) {
        val p = rooms[position]
        // An isSelect of 1 means selected and any other value means unselected. Both views are set
        // in each branch because a recycled holder still shows the previous row's state.
        if (p.isSelect == 1) {
            holder.checkBox.isChecked = true
            holder.roomIcon.isSelected = true
        } else {
            holder.checkBox.isChecked = false
            holder.roomIcon.isSelected = false
        }
        holder.nameText.text = p.title
        // A new listener is made on every bind and captures this position and item. The icon, not
        // the checkbox, receives the click.
        holder.roomIcon.setOnClickListener(RoomClickListener(this, holder, position, p))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoomViewHolder {
        val adapterLayout =
            LayoutInflater.from(parent.context).inflate(R.layout.item_room, parent, false)
        return RoomViewHolder(adapterLayout)
    }

    /**
     * Clears every flag and then sets the one at position, so at most one room is selected;
     * NO_POSITION leaves none selected. Nothing is redrawn here, so the caller must notify the
     * adapter.
     */
    fun selectItem(position: Int) {
        for (s in this.rooms) {
            s.isSelect = 0
        }
        if (position != RecyclerView.NO_POSITION) {
            this.rooms[position].isSelect = 1
        }
    }

    fun setItems(item: MutableList<PanelListReslut>) {
        rooms.clear()
        rooms.addAll(item)
        notifyDataSetChanged()
    }
}
