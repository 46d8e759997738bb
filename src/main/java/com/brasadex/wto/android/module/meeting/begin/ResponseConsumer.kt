/*
 * Routes a server response. Status 200 posts its message to the view model's message live data.
 * Any other status posts an XException built from the status and message to the error event.
 */
package com.brasadex.wto.android.module.meeting.begin

import com.brasadex.wto.android.http.WtoResponse
import com.lorvilia.cyberframe.http.XException
import io.reactivex.functions.Consumer

class ResponseConsumer(private val viewModel: MeetingBeginViewModel) : Consumer<WtoResponse<Any>> {
    override fun accept(response: WtoResponse<Any>) {
        if (response.status == 200) {
            viewModel.getMessage().value = response.message
        } else {
            // A null message becomes an empty string.
            viewModel.errorEvent.value = XException(response.status, response.message ?: "")
        }
    }
}
