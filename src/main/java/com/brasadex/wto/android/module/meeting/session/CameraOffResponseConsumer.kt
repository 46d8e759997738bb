/*
 * Routes a camera-off response back to the request's callback on the UI thread, clearing the
 * loading flag first in both branches.
 */
package com.brasadex.wto.android.module.meeting.session

import com.brasadex.wto.android.http.WtoResponse
import io.reactivex.functions.Consumer
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

internal class CameraOffResponseConsumer<T>(
    private val request: RequestCameraOffCallback,
    private val context: AnkoAsyncContext<SessionViewModel>
) : Consumer<WtoResponse<Any>> {
    override fun accept(t: WtoResponse<Any>) {
        // Only status 200 counts as success; any other status passes the response message to
        // onError.
        if (t.status == 200) {
            context.uiThread {
                request.viewModel.loadingLiveData.value = false
                request.onSuccess()
            }
        } else {
            context.uiThread {
                request.viewModel.loadingLiveData.value = false
                request.onError(t.message)
            }
        }
    }
}
