/*
 * Shows one SessionSurfaceView for each participant bean in a RecyclerView. setItems replaces the
 * whole list and rebinds it. Each bind renders the user's remote stream and applies the bean's
 * audio and video subscription. It then mirrors those flags on the surface and installs a toggle
 * callback and a click handler. Clicks reach the listener set with setClickListener through
 * ItemClickHandler.
 */
package com.brasadex.wto.android.module.meeting.session.sub

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.R
import com.brasadex.wto.android.controller.AccountController
import com.brasadex.wto.lib.video.session.VideoSessionProvider
import com.brasadex.wto.lib.video.session.surface.SessionSurfaceView

class SubSurfaceAdapter : RecyclerView.Adapter<SubSurfaceAdapter.SubViewHolder>() {

    private val items: ArrayList<SubSurfaceBean> = arrayListOf()
    internal var clickListener: ItemClickListener? = null
    /**
     * Read from the account controller when the adapter is created; setLocalUserId replaces it,
     * but rows already bound keep their state until they are bound again.
     */
    private var localUserId = AccountController.instance.getUserInfo2().id

    class SubViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int {
        return items.size
    }

    fun setLocalUserId(localUserId: String) {
        this.localUserId = localUserId
    }

    /**
     * Copies the given list, so later changes to the caller's list do not show until setItems is
     * called again.
     */
    fun setItems(list: List<SubSurfaceBean>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubViewHolder {
        return SubViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_sub_surface_item, parent, false))
    }

    override fun onBindViewHolder(holder: SubViewHolder, position: Int) {
        val item = items[position]

        (holder.itemView as? SessionSurfaceView)?.let { surface ->
            if (item.userId == localUserId) {
                surface.dispatchSubVisible(true)
            } else {
                surface.dispatchSubVisible(false)
            }
            VideoSessionProvider.instance.renderRemoteWindow(surface, item.userId)
            surface.setSubEventCallback(SubEventCallback(item))

            // The subscription is sent on every bind, so a row that scrolls back into view applies
            // its bean's flags again.
            if (item.isSubscribeAudio) {
                VideoSessionProvider.instance.subscribe(item.userId, "audio", true)
            } else {
                VideoSessionProvider.instance.subscribe(item.userId, "audio", false)
            }
            if (item.isSubscribeVideo) {
                VideoSessionProvider.instance.subscribe(item.userId, "video", true)
            } else {
                VideoSessionProvider.instance.subscribe(item.userId, "video", false)
            }

            // Type 0 is audio and 1 is video, the same mapping SubEventCallback uses.
            surface.dispatchSubEvent(item.isSubscribeAudio, 0)
            surface.dispatchSubEvent(item.isSubscribeVideo, 1)
            // A new handler is made on each bind, so it holds the bean currently shown in this
            // holder.
            holder.itemView.setOnClickListener(ItemClickHandler(this, holder, item))
        }
    }

    fun setClickListener(listener: ItemClickListener) {
        clickListener = listener
    }

    interface ItemClickListener {
        fun onItemClick(holder: SubViewHolder, data: SubSurfaceBean)
    }
}
