/*
 * Turns an SDK message into a Message through a callback, passing null for anything that is not a
 * text element.
 */
package com.brasadex.wto.android.im

import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessage.V2TIM_ELEM_TYPE_TEXT

object MessageConverter {

    fun convert(msg: V2TIMMessage, onGetMessage: (Message?) -> Unit) {
        if (msg.elemType == V2TIM_ELEM_TYPE_TEXT) {
            // The SDK timestamp is multiplied by 1000, so 1700 becomes 1700000.
            val message = Message(timestamp = msg.timestamp * 1000)
            message.content = msg.textElem.text
            // The display name falls back to the sender ID when the nickname is null.
            message.sender = msg.nickName ?: msg.sender
            message.senderId = msg.sender ?: ""
            message.icon = msg.faceUrl ?: ""
            onGetMessage.invoke(message)
        } else {
            onGetMessage.invoke(null)
        }
    }
}
