/*
 * Consumes a camera-on response, treating status 200 as success and any other status as an error
 * that carries the response message.
 */
package com.brasadex.wto.android.module.meeting.session

import com.brasadex.wto.android.http.WtoResponse
import io.reactivex.functions.Consumer
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

class CameraOnConsumer<T>(private val call: RequestCameraOnCall, private val context: AnkoAsyncContext<SessionViewModel>)
    : Consumer<WtoResponse<Any>> {

    override fun accept(data: WtoResponse<Any>) {
        //<<操作成功
        if (data.status == 200) {
            // Both branches switch to the UI thread, because LiveData's value setter requires the
            // main thread, and they clear the loading flag before notifying the call.
            context.uiThread {
                call.viewModel.loadingLiveData.value = false
                call.onSuccess()
            }
        } else {
            context.uiThread {
                call.viewModel.loadingLiveData.value = false
                call.onError(data.message)
            }
        }
    }
}
