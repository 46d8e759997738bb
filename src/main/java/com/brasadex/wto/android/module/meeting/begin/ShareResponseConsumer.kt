/*
 * Reports an SMS invite response to the activity. Status 200 posts the server message to
 * getMessage(), which ToastMessageObserver observes. Any other status posts an XException to
 * exceptionEvent(); for example, status 500 gives XException(500, message), with a null message
 * sent as empty.
 */
package com.brasadex.wto.android.module.meeting.begin

import com.brasadex.wto.android.http.WtoResponse
import com.lorvilia.cyberframe.http.XException
import io.reactivex.functions.Consumer

/**
 * 发送短信请求结果处理
 * */
internal class ShareResponseConsumer(private val viewModel: MeetingBeginViewModel) : Consumer<WtoResponse<Any>> {
    override fun accept(response: WtoResponse<Any>) {
        if (response.status == 200) {
            viewModel.getMessage().value = response.message
        } else {
            viewModel.exceptionEvent().value = XException(response.status, response.message ?: "")
        }
    }
}
