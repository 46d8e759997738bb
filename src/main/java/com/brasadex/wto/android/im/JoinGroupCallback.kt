/*
 * Handles the result of the group join that a successful login starts. Success, or error 10013,
 * signals history loading with true, runs the login's onSuccess, restarts sending and registers
 * the manager's message listener. Any other error signals false, passes the code to onFailure and
 * reports an XException to the manager's callback.
 */
package com.brasadex.wto.android.im

import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.lorvilia.cyberframe.http.XException

internal class JoinGroupCallback(private val loginCallback: LoginCallback) : V2TIMCallback {
    override fun onSuccess() {
        loginCallback.manager.sendLoadHistorySignal(true)
        loginCallback.onSuccess.invoke()
        loginCallback.manager.restartSending()
        // The listener is registered last, after sending restarts; LogoutCallback removes this
        // same listener.
        V2TIMManager.getMessageManager()
            .addAdvancedMsgListener(loginCallback.manager.innerMsgListener)
    }

    override fun onError(code: Int, errMsg: String?) {
        when (code) {
            // already a member of the group: treated as success
            10013 -> {
                loginCallback.manager.sendLoadHistorySignal(true)
                loginCallback.onSuccess.invoke()
                loginCallback.manager.restartSending()
                V2TIMManager.getMessageManager()
                    .addAdvancedMsgListener(loginCallback.manager.innerMsgListener)
            }
            else -> {
                loginCallback.manager.sendLoadHistorySignal(false)
                loginCallback.onFailure(code)
                loginCallback.manager.callback?.onError(exception = XException(code, errMsg ?: ""))
            }
        }
    }
}
