/*
 * Subscriber for SMS invite requests that does nothing on success or on failure;
 * ShareResponseConsumer reports the result before it runs.
 */
package com.brasadex.wto.android.module.meeting.begin

import com.brasadex.wto.android.http.HttpResultObserver
import com.lorvilia.cyberframe.http.XException

class SharePhoneObserver: HttpResultObserver<Any>() {
    override fun onSuccess(data: Any?) {
    }

    override fun onFailed(exception: XException) {
    }

}
