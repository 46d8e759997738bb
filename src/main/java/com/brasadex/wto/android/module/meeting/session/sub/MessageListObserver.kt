/*
 * Turns each batch of instant-messaging messages into whiteboard paint paths and passes the
 * drawable ones to the fragment. onChanged works in a coroutine on fragment.whiteboardContext. It
 * replaces the fragment's sentMessageIds with the batch's message IDs and decodes each message's
 * custom payload as UTF-8 JSON into a PaintPath. Only type "100" paths are kept: an empty batch or
 * one with none turns drawing off on the main thread, otherwise loadingHistory2 receives them.
 */
package com.brasadex.wto.android.module.meeting.session.sub

import com.brasadex.wto.android.module.meeting.session.sub.WhiteboardFragment2.DataAndUserId
import com.example.lib_white_board.bean.PaintPath
import com.example.lib_white_board.bean.PointXY
import com.tencent.imsdk.v2.V2TIMMessage
import androidx.lifecycle.Observer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * 白板消息列表观察者
 * 接收新的白板消息，解析并绘制
 */
internal class MessageListObserver(
    private val fragment: WhiteboardFragment2
) : Observer<ArrayList<V2TIMMessage>> {

    override fun onChanged(list: ArrayList<V2TIMMessage>?) {
        // The Deferred from async is never kept, so nothing waits for or sees the result of this
        // work.
        GlobalScope.async(fragment.whiteboardContext) {
            // 记录消息ID集合
            fragment.sentMessageIds = list?.map { it.msgID }?.toHashSet() ?: HashSet()

            // A null list only resets the ID set to empty and leaves drawing as it was.
            list?.let { messages ->
                // 转换为数据对象
                val messageData = messages.map {
                    // The sender becomes the id, and the custom element's raw bytes are read as
                    // UTF-8 text.
                    DataAndUserId(id = it.sender, v2TIMMessageData = it.customElem.data.toString(Charsets.UTF_8))
                }

                if (messageData.isEmpty()) {
                    GlobalScope.launch(Dispatchers.Main) {
                        fragment.paintView.callBack2.setDrawEnabled(false)
                    }
                } else {
                    // 解析路径数据，解析失败时使用类型为101的空路径
                    val paintPaths = messageData.map {
                        it.apply {
                            // 将坐标字符串转换为PointXY
                            paintPath = fragment.gson.fromJson(this.v2TIMMessageData, PaintPath::class.java)?.apply {
                                // Each raw entry of path and points is wrapped in a PointXY, and a
                                // null list stays null.
                                this.path_handle = path?.map { p -> PointXY(p) }
                                this.point_handle = points?.map { p -> PointXY(p) }
                            } ?: PaintPath().apply { this.type = "101" }
                        }
                    }

                    // 只保留类型为100的路径
                    val m = paintPaths.filter { it.paintPath?.type == "100" }
                    // Example: payloads of types 100, 101, 100 leave two items here, while all 101
                    // leaves none and turns drawing off.
                    if (m.isEmpty()) {
                        GlobalScope.launch(Dispatchers.Main) {
                            fragment.paintView.callBack2.setDrawEnabled(false)
                        }
                    } else {
                        GlobalScope.launch(fragment.whiteboardContext) {
                            fragment.loadingHistory2(ArrayList(m))
                        }
                    }
                }
            }
        }
    }
}
