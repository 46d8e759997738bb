/*
 * Reports each message send's outcome on the manager's historyChannel, sending 2 on success and 1
 * on failure. Each value is sent from its own GlobalScope coroutine, so the SDK callback does not
 * wait on the channel. Failures also reach the manager's callback.
 */
package com.brasadex.wto.android.im

import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback
import com.lorvilia.cyberframe.http.XException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class CoroutineSendCallback(
    private val manager: WtoIMManager
) : V2TIMSendCallback<V2TIMMessage> {
    override fun onSuccess(v2TIMMessage: V2TIMMessage?) {
        GlobalScope.launch {
            manager.historyChannel.send(2)
        }
    }

    override fun onError(code: Int, desc: String?) {
        GlobalScope.launch {
            manager.historyChannel.send(1)
        }
        // This runs without waiting for the launched send, so the callback may see the error
        // before the channel receives 1.
        manager.callback?.onError(exception = XException(code, desc ?: ""))
    }

    override fun onProgress(progress: Int) {

    }


}
