/*
 * Finishes a logout whether or not it succeeded. Both paths signal false for history loading,
 * cancel pending work, report the outcome to the callback and remove the message listener added
 * after joining.
 */
package com.brasadex.wto.android.im

import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.lorvilia.cyberframe.http.XException

internal class LogoutCallback(private val manager: WtoIMManager) : V2TIMCallback {
    override fun onSuccess() {
        manager.sendLoadHistorySignal(false)
        manager.cancelAll()
        manager.callback?.onError("imLogoutSuccess")
        V2TIMManager.getMessageManager()
            .removeAdvancedMsgListener(manager.innerMsgListener)
        // The callback is cleared last, because the steps above still report through it.
        manager.clearCallback()
    }

    override fun onError(code: Int, desc: String) {
        manager.sendLoadHistorySignal(false)
        manager.cancelAll()
        manager.callback?.onError(exception = XException(code, desc))
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(manager.innerMsgListener)
        manager.clearCallback()
    }

}
