/*
 * Replays whiteboard paint messages from messageChannel onto the local board. Each message's JSON
 * becomes a PaintPath. Its path and point strings are turned into PointXY lists. Then the code
 * decides by sender and operation whether drawForRemoteAssistance draws it. Messages whose msgId
 * is in sentMessageIds are not drawn.
 */
package com.brasadex.wto.android.module.meeting.session.sub

import androidx.lifecycle.Observer
import com.example.lib_white_board.bean.PaintPath
import com.example.lib_white_board.bean.PointXY
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class PaintPathSyncObserver(private val fragment: WhiteboardFragment2) : Observer<Boolean> {
    override fun onChanged(isTouchEnd: Boolean) {
        // Each false value launches another loop that receives from syncChannel until
        // messageChannel is cancelled (the fragment's onDetach).
        if (!isTouchEnd) {
            GlobalScope.launch(fragment.whiteboardContext) {
                while (true) {
                    val path = fragment.messageChannel.receive()
                    // A matched id is removed from the set, so it suppresses only one message.
                    if (!fragment.sentMessageIds.contains(path.msgId)) {
                        val fromJson = fragment.gson.fromJson(path.msg, PaintPath::class.java)
                        if (fromJson != null) {
                            // A null path or points list leaves its handle null.
                            fromJson.path_handle =
                                fromJson.path?.mapTo(ArrayList()) { PointXY(it) }
                            fromJson.point_handle =
                                fromJson.points?.mapTo(ArrayList()) { PointXY(it) }
                            val sendId = path.sendId
                            val userId = fragment.sessionViewModel.currentUserId

                            if (sendId != userId) {
                                // A url with no entry in timeAndIdMap gets -1, so any message time
                                // passes.
                                val remoteVersion = fragment.timeAndIdMap[fromJson.url]?.time ?: -1L
                                // Only operation 22 is version-checked. For example, a stored time
                                // of 500 and a message time of 400 skip the draw and keep the
                                // entry. A drawn message removes the url's entry, so the next 22
                                // for it passes.
                                if (fromJson.operate != 22 || remoteVersion < path.time) {
                                    fragment.timeAndIdMap.remove(fromJson.url)
                                    fragment.drawForRemoteAssistance(fromJson)
                                }
                            } else {
                                // The user's own messages are drawn only for operations 3, 4, 23
                                // and 24; all others are dropped.
                                when (fromJson.operate) {
                                    3, 4, 23, 24 -> {
                                        fragment.drawForRemoteAssistance(fromJson)
                                    }
                                }
                            }
                        }
                    } else {
                        fragment.sentMessageIds.remove(path.msgId)
                    }
                }
            }
        }
    }
}
