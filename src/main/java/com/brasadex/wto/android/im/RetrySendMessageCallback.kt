/*
 * Handles a resend result. A non-null sent message is passed alone to processMessage with 0, and a
 * null one is skipped. Failures reach the callback as an XException, with a null description
 * becoming an empty string.
 */
package com.brasadex.wto.android.im

import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback
import com.lorvilia.cyberframe.http.XException

internal class RetrySendMessageCallback(private val manager: WtoIMManager) :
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
