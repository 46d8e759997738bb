/*
 * Handles a failed camera-on request by clearing the view model's loading flag on the UI thread
 * and then passing the exception message to the call's error handler.
 */
package com.brasadex.wto.android.module.meeting.session

import com.brasadex.wto.android.http.HttpResultObserver
import com.lorvilia.cyberframe.http.XException
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

class CameraOnObserver(private val call: RequestCameraOnCall, private val context: AnkoAsyncContext<SessionViewModel>)
    : HttpResultObserver<Any>() {

    override fun onFailed(exception: XException) {
        context.uiThread {
            call.viewModel.loadingLiveData.value = false
            call.onError(exception.msg)
        }
    }

    /**
     * A successful result triggers nothing here.
     */
    override fun onSuccess(data: Any?) {
    }

}
