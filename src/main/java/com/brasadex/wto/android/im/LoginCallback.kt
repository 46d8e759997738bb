/*
 * Handles the login result. Success goes on to join groupId, and JoinGroupCallback reuses this
 * object's manager, onSuccess and onFailure. Failure signals false for history loading and passes
 * the code to onFailure.
 */
package com.brasadex.wto.android.im

import timber.log.Timber
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager

internal class LoginCallback(
    val manager: WtoIMManager,
    private val groupId: String,
    val onSuccess: () -> Unit,
    val onFailure: (Int) -> Unit
) : V2TIMCallback {
    override fun onSuccess() {
        manager.callback?.onError("imLoginSuccess")
        V2TIMManager.getInstance()
            .joinGroup(groupId, "", JoinGroupCallback(this@LoginCallback))
    }

    override fun onError(code: Int, errMsg: String?) {
        manager.sendLoadHistorySignal(false)
        Timber.d("login:onError,code:$code,msg:$errMsg")
        onFailure(code)
    }
}
