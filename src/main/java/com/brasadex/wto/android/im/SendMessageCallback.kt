/*
 * Handles a send result. The sent message, when not null, is wrapped in a one-item list for
 * processMessage with 0. Errors reach the callback as an XException, with a null description
 * replaced by an empty string.
 */
package com.brasadex.wto.android.im

import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback
import com.lorvilia.cyberframe.http.XException

internal class SendMessageCallback(private val manager: WtoIMManager) :
    V2TIMSendCallback<V2TIMMessage> {
    override fun onSuccess(v2TIMMessage: V2TIMMessage?) {
        v2TIMMessage?.let {
            manager.processMessage(mutableListOf(it), 0)
        }
    }

    override fun onError(code: Int, desc: String?) {
        manager.callback?.onError(exception = XException(code, desc ?: ""))
    }

    override fun onProgress(progress: Int) {

    }

}
