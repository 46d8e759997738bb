/*
 * Send callback that ignores success, failure and progress, for sends whose outcome needs no
 * handling.
 */
package com.brasadex.wto.android.im

import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback

internal class EmptySendCallback : V2TIMSendCallback<V2TIMMessage> {

    override fun onSuccess(v2TIMMessage: V2TIMMessage?) {

    }

    override fun onError(code: Int, desc: String?) {

    }

    override fun onProgress(progress: Int) {

    }

}
