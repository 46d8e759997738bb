/*
 * Sorts a fetched history page by element type: text messages go to processMessage, custom
 * messages go to the callback's onHistoryLoaded, and other types are dropped. onComplete runs once
 * on every successful fetch, including an empty one, after both hand-offs. onError runs on
 * failure, and the code and description are ignored.
 */
package com.brasadex.wto.android.im

import timber.log.Timber
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM
import com.tencent.imsdk.v2.V2TIMMessage.V2TIM_ELEM_TYPE_TEXT
import com.tencent.imsdk.v2.V2TIMValueCallback

internal class MessageListCallback(
    private val manager: WtoIMManager,
    private val onError: () -> Unit,
    private val onComplete: () -> Unit
) : V2TIMValueCallback<List<V2TIMMessage>> {
    override fun onSuccess(v2TIMMessages: List<V2TIMMessage>) {
        if (v2TIMMessages.isNotEmpty()) {
            // Each list keeps the fetched order, so a page of text, custom and text yields two
            // text messages and one custom message.
            val list1 = arrayListOf<V2TIMMessage>()
            val list2 = arrayListOf<V2TIMMessage>()
            for (v2TIMMessage in v2TIMMessages) {
                if (v2TIMMessage.elemType == V2TIM_ELEM_TYPE_TEXT) {
                    list1.add(v2TIMMessage)
                    Timber.d("createConversation1:$v2TIMMessage")
                } else if (v2TIMMessage.elemType == V2TIM_ELEM_TYPE_CUSTOM) {
                    list2.add(v2TIMMessage)
                }
            }
            if (list1.isNotEmpty()) {
                manager.processMessage(list1, 0)
            }
            // custom messages (the board's) go to the callback, which replays them
            if (list2.isNotEmpty()) {
                manager.callback?.onHistoryLoaded(list2)
                onComplete.invoke()
            } else {
                onComplete.invoke()
            }
        } else {
            onComplete.invoke()
        }
    }

    override fun onError(code: Int, desc: String) {
        onError.invoke()
    }
}
