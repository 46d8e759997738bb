/*
 * Backs a RecyclerView of participant tiles, where each item is a SubViewModel wrapping an
 * RTCModel and each row is a SubSessionSurfaceView built for the type chosen in getItemViewType.
 * Callers change the shared items list through the add, upsert, update and remove methods. These
 * find rows by user id, and some also match the first video track id, then send the matching
 * RecyclerView notification. Binding passes the surface to SubEventCallback for video or
 * whiteboard rendering and fills labels from the optional map. Some methods post their
 * notification to the main thread through GlobalScope, and others notify on the calling thread.
 */
package com.brasadex.wto.lib.video.session.refactor

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.lib.video.session.model.RTCModel
import com.brasadex.wto.lib.video.session.model.SubViewModel
import com.qiniu.droid.rtc.QNRTCEngine
import com.qiniu.droid.rtc.QNTrackInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * localUserId decides which row counts as the local user's, which controls mirroring and the local
 * flag given to bindViewModel. The engine is used only by setRemoteAudioMuted.
 */
class SubSessionAdapter(
    private val localUserId: String,
    private val engine: QNRTCEngine
) : RecyclerView.Adapter<SubSessionAdapter.SubSessionViewHolder>() {

    companion object

    /**
     * List order is display order. A user can hold several rows, for example one per video track,
     * and most lookups act only on the first row with a matching user id.
     */
    private var items = mutableListOf<SubViewModel>()
    /**
     * When this is null, binding still sets mirroring and binds the view model, but no rendering
     * or click callback fires.
     */
    internal var eventCallback: SubEventCallback? = null

    // localized labels, keys: wto_visitor, wto_me
    private var labels: Map<String, String>? = null

    /**
     * Stored as the inverse of setMirror's argument, so the default false leaves the local tile
     * mirrored until setMirror(false) is called.
     */
    private var mirrorDisabled: Boolean = false

    class SubSessionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    interface SubEventCallback {
        fun onSurfaceBound(user: RTCModel, item: SubSessionSurfaceView, netState: Boolean)
        fun onWhiteboardBound(user: RTCModel, item: SubSessionSurfaceView)
        fun onItemClick(user: SubViewModel, item: SubSessionSurfaceView, position: Int)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Returns 4 when any video track is tagged TVScreen, TVCamera or video, and 3 otherwise.
     * onCreateViewHolder passes this value to SubSessionSurfaceView. videoTrackInfos must be
     * non-null here, or the !! throws.
     */
    override fun getItemViewType(position: Int): Int {
        // 有屏幕视图时，用屏幕渲染，样式不一样
        val tracksInfos = items[position].rtcModel.videoTrackInfos
        return if (tracksInfos!!.firstOrNull { it.tag == "TVScreen" || it.tag == "TVCamera" || it.tag == "video" } != null) {
            // 屏幕的赋值
            4
        } else {
            //相机
            3
        }
    }

    /**
     * Whiteboard rows get only a click listener and onWhiteboardBound. Other rows request
     * rendering only while isSubscribeVideo is true, then always get a click listener and
     * bindViewModel, with Visitor and Me as fallback labels. Clicks report the position captured
     * at bind time, which is why the insert and remove methods also rebind the shifted rows.
     */
    override fun onBindViewHolder(
        holder: SubSessionViewHolder,
        position: Int
    ) {
        val user = items[position]
        // Every holder from onCreateViewHolder wraps a SubSessionSurfaceView, so this check only
        // guards the casts below.
        if (holder.itemView is SubSessionSurfaceView) {
            if (user.rtcModel.isWhiteboard) {
                holder.itemView.setOnClickListener {
                    eventCallback?.onItemClick(user, holder.itemView as SubSessionSurfaceView, position)
                }
                eventCallback?.onWhiteboardBound(user.rtcModel, holder.itemView as SubSessionSurfaceView)
            } else {
                // Mirroring is on only for the local user's row and only while mirrorDisabled is
                // false.
                if (user.isSubscribeVideo) {
                    (holder.itemView as SubSessionSurfaceView).qNSurfaceView.setMirror(
                        user.rtcModel.info.userId == localUserId && !mirrorDisabled
                    )
                    eventCallback?.onSurfaceBound(
                        user.rtcModel,
                        holder.itemView as SubSessionSurfaceView,
                        user.rtcModel.info.isNetState
                    )
                }
                holder.itemView.setOnClickListener {
                    eventCallback?.onItemClick(user, holder.itemView as SubSessionSurfaceView, position)
                }
                (holder.itemView as SubSessionSurfaceView).bindViewModel(
                    user,
                    user.rtcModel.info.userId == localUserId,
                    labels?.get("wto_visitor") ?: "Visitor",
                    labels?.get("wto_me") ?: "Me"
                )
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SubSessionViewHolder {
        // A new surface is built for each view type and sized to the full parent width and its
        // content height.
        val layout = SubSessionSurfaceView(parent.context, viewType)
        layout.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return SubSessionViewHolder(layout)
    }

    /**
     * Only the first row of the local user is refreshed, and that refresh is posted to the main
     * thread. With no local row, only the flag changes, and it takes effect at the next bind.
     */
    fun setMirror(isMirror: Boolean) {
        mirrorDisabled = !isMirror
        val index = items.indexOfFirst { it.rtcModel.info?.userId ==  localUserId }
        if (index != -1) {
            GlobalScope.launch(Dispatchers.Main) {
                notifyItemChanged(index)
            }
        }
    }

    /**
     * An unknown user is appended as a new SubViewModel. For a known user, the existing row object
     * is kept and only its hostTrackInfo and its audio track (when the incoming one is non-null)
     * are replaced. The incoming model must then have non-null videoTrackInfos.
     */
    fun addOrUpdateUser(rtcModel: RTCModel) {
        val viewModel = SubViewModel(rtcModel)
        val index = items.indexOfFirst { it.rtcModel.info?.userId == rtcModel.info?.userId }
        if (index == -1) {
            items.add(viewModel)
            //通知到recycler insert
            notifyItemInserted(items.size - 1)
            //通知到recycler update
            if (index != items.size) {
                notifyItemRangeChanged(index, items.size - index)
            }
        } else {
            val update = items[index]
            // 直接更新trackInfo即可
            val isHostExist = rtcModel.videoTrackInfos?.size!! > 0
            if (isHostExist) {
                update.rtcModel.hostTrackInfo = rtcModel.videoTrackInfos!![0]
            }
            if (rtcModel.audioTrackInfo != null) {
                update.rtcModel.audioTrackInfo = rtcModel.audioTrackInfo
            }
            //通知到recycler update
            notifyItemChanged(index)
        }
    }

    /**
     * Copies name, icon URL and the whole video track list into the user's first row, keeping the
     * same row object. It then notifies with the key_update_user_info payload on the main thread.
     * Unknown users are ignored.
     */
    fun updateItem(item: RTCModel) {
        val index = items.indexOfFirst { it.rtcModel.info.userId == item.info.userId }
        if (index > -1) {
            val updateUserModel = items[index]
            updateUserModel.rtcModel.info.name = item.info.name
            updateUserModel.rtcModel.info.iconUrl = item.info.iconUrl
            updateUserModel.rtcModel.videoTrackInfos = item.videoTrackInfos
            items[index] = updateUserModel
            GlobalScope.launch(Dispatchers.Main) {
                notifyItemChanged(index, "key_update_user_info")
            }
        }
    }

    /**
     * Same as updateItem, but the video tracks are left alone, so only name and icon change.
     */
    fun updateItemInfo(item: RTCModel) {
        val index = items.indexOfFirst { it.rtcModel.info.userId == item.info.userId }
        if (index > -1) {
            val updateUserModel = items[index]
            updateUserModel.rtcModel.info.name = item.info.name
            updateUserModel.rtcModel.info.iconUrl = item.info.iconUrl
            items[index] = updateUserModel
            GlobalScope.launch(Dispatchers.Main) {
                notifyItemChanged(index, "key_update_user_info")
            }
        }
    }

    fun setOnSubEventCallback(onSubEventCallback: SubEventCallback) {
        this.eventCallback = onSubEventCallback
    }

    /**
     * Keys are read at bind time, so rows already bound keep their old labels until they are
     * rebound, for example through refreshAll.
     */
    fun setLabels(map: Map<String, String>) {
        this.labels = map
    }

    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * Rebinds every row without any structural change.
     */
    fun refreshAll() {
        notifyItemRangeChanged(0, items.size)
    }

    fun getCount(): Int {
        return items.size
    }

    /**
     * Removes the user's first row and rebinds the rows after it, then repeats this once for a
     * second row of the same user. A call removes at most two rows, so a user with three rows
     * keeps one.
     */
    fun removeItem(rtcModel: RTCModel) {
        val index = items.indexOfFirst { it.rtcModel.info.userId == rtcModel.info.userId }
        if (index != -1) {
            items.removeAt(index)
            notifyItemRemoved(index)
            // index equals the new size when the last row was removed. For example, with 5 rows
            // and index 4 the size becomes 4, and no later rows are left to rebind.
            if (index != items.size) {
                notifyItemRangeChanged(index, items.size - index)
            }
            val removeIndex2 = items.indexOfFirst { it.rtcModel.info.userId == rtcModel.info.userId }
            if (removeIndex2 != -1) {
                items.removeAt(removeIndex2)
                notifyItemRemoved(removeIndex2)
                if (removeIndex2 != items.size) {
                    notifyItemRangeChanged(removeIndex2, items.size - removeIndex2)
                }
            }
        }
    }

    /**
     * Matches the user's row whose audio track id equals the incoming one; two null audio tracks
     * also count as equal.
     */
    fun removeByAudioTrack(rtcModel: RTCModel) {
        val index = items.indexOfFirst {
            it.rtcModel.info.userId == rtcModel.info.userId &&
                (it.rtcModel.audioTrackInfo?.trackId == rtcModel.audioTrackInfo?.trackId ||
                    (it.rtcModel.audioTrackInfo == null && rtcModel.audioTrackInfo == null))
        }

        items.removeAt(index)
        notifyItemRemoved(index)
        if (index != items.size) {
            notifyItemRangeChanged(index, items.size - index)
        }
    }

    /**
     * Inserting at 0 shifts every existing position by one, so all rows are rebound.
     */
    fun addItemAtTop(rtcModel: RTCModel) {
        val drawModel = SubViewModel(rtcModel)
        items.add(0, drawModel)
        notifyItemInserted(0)
        notifyItemRangeChanged(0, items.size)
    }

    /**
     * Each video track is matched by trackId against the first video track of each row. The first
     * matching row gets the mute flag, and that row's tile is refreshed. Every row's
     * videoTrackInfos must be non-null for the search.
     */
    fun updateVideoTrackMuted(userId: String?, info: List<QNTrackInfo>) {
        for (track in info) {
            if (track.isVideo) {
                val trackId: String? = track.trackId
                // A track without an id gives -1, so it updates no row.
                val index = if (trackId == null){
                    -1
                }else{
                    // 根据trackInfo的trackId更新状态
                    items.indexOfFirst { it.rtcModel.videoTrackInfos!!.firstOrNull()?.trackId == trackId }
                }
                if (index != -1) {
                    items[index].rtcModel.videoTrackInfos!![0].isMuted = track.isMuted
                    notifyItemChanged(index)
                }
            }
        }

    }

    /**
     * A row is the same stream when both the user id and the first video track id match. A
     * matching row is replaced by a new SubViewModel. A new stream is placed before the last guest
     * row if there is one, otherwise before the first sub row, otherwise at the end. For example,
     * with types host, guest, guest, sub it lands at index 2, and rows 2 to 4 are rebound.
     */
    fun upsertStream(rtcModel: RTCModel) {
        val targetTrackId =  rtcModel.videoTrackInfos?.firstOrNull()?.trackId
        val index = items.indexOfFirst { it.rtcModel.info.userId == rtcModel.info.userId && it.rtcModel.videoTrackInfos?.firstOrNull()?.trackId == targetTrackId }
        val viewModel =  SubViewModel(rtcModel)
        if (index == -1) {
            val guestLastIndex = items.indexOfLast { it.rtcModel.type == "guest" }
            if (guestLastIndex == -1) {
                val subFirstIndex = items.indexOfFirst { it.rtcModel.type == "sub" }
                if (subFirstIndex == -1) {
                    items.add(
                        viewModel
                    )
                    //通知到recycler insert
                    notifyItemInserted(items.size - 1)
                    //通知到recycler update
                    if (subFirstIndex != items.size) {
                        notifyItemRangeChanged(subFirstIndex, items.size - subFirstIndex)
                    }
                } else {
                    items.add(subFirstIndex,
                        viewModel
                    )
                    //通知到recycler insert
                    notifyItemInserted(subFirstIndex)
                    //通知到recycler update
                    if (subFirstIndex != items.size) {
                        notifyItemRangeChanged(subFirstIndex, items.size - subFirstIndex)
                    }
                }
            } else {
                items.add(guestLastIndex,
                    viewModel
                )
                //通知到recycler insert
                notifyItemInserted(guestLastIndex)
                //通知到recycler update
                if (guestLastIndex != items.size) {
                    notifyItemRangeChanged(guestLastIndex, items.size - guestLastIndex)
                }
            }
        } else {
            items[index] = viewModel
            //通知到recycler update
            notifyItemChanged(index)
        }
    }

    fun updateOrInsertFirst(rtcModel: RTCModel) {

        val viewModel = SubViewModel(rtcModel)
        // The user's row with the same first video track, or one still without video (its camera coming on).
        val index = items.indexOfFirst { it.rtcModel.info.userId == rtcModel.info.userId && (it.rtcModel.videoTrackInfos.isNullOrEmpty() || it.rtcModel.videoTrackInfos?.firstOrNull()?.trackId == rtcModel.videoTrackInfos?.firstOrNull()?.trackId) }
        if (index != -1) {
            // A model without audio (a camera track alone) keeps the row's audio track.
            rtcModel.audioTrackInfo = rtcModel.audioTrackInfo ?: items[index].rtcModel.audioTrackInfo
            items[index] = viewModel
            //通知到recycler update
            notifyItemChanged(index)
        } else {
            // Inserting at the top shifts every row, so the whole list is rebound.
            items.add(0, viewModel)
            notifyItemInserted(0)
            //通知到recycler update
            if (index != items.size) {
                notifyItemRangeChanged(0, items.size)
            }
        }
    }


    /**
     * Writes the flag into info.isNetState of the user's first row. onBindViewHolder later passes
     * that value to onSurfaceBound as netState.
     */
    fun setUserMuted(userId: String, isMuted: Boolean) {
        //对应索引
        val videoIndex = items.indexOfFirst { it.rtcModel.info.userId == userId }
        if (videoIndex != -1) {
            val targetItem = items[videoIndex]
            targetItem?.rtcModel?.info?.isNetState = isMuted
            //通知到recycler update
            notifyItemChanged(videoIndex)
        }
    }

    /**
     * Sets isMuted on the local user's SubViewModel rather than on its RTCModel, then posts the
     * refresh to the main thread.
     */
    fun setLocalMuted(isMuted: Boolean) {
        //对应索引
        val videoIndex = items.indexOfFirst { it.rtcModel.info.userId == localUserId }
        if (videoIndex > -1) {
            val updateUserModel = items.firstOrNull { it.rtcModel.info.userId == localUserId }
            if (updateUserModel != null) {
                updateUserModel.isMuted = isMuted
                items[videoIndex] = updateUserModel
                GlobalScope.launch(Dispatchers.Main) {
                    notifyItemChanged(videoIndex)
                }
            }
        }
    }

    /**
     * Delegates to the engine only, and no row is refreshed.
     */
    fun setRemoteAudioMuted(isMuted: Boolean) {
        engine.muteRemoteAudio(isMuted)
    }
}
