/*
 * Handles the response to a create-meeting request. On success it clears the loading flag and,
 * when a file list was given, records the new meeting id against the signed-in user and against
 * each file's "key" in MeetingPrefs, then publishes the result. On failure it clears loading and
 * publishes the exception.
 */
package com.brasadex.wto.android.module.meeting.book

import com.brasadex.wto.android.WtoApp
import com.brasadex.wto.android.bean.meeting.AddMeetingResult
import com.brasadex.wto.android.controller.AccountController
import com.brasadex.wto.android.http.HttpResultObserver
import com.brasadex.wto.android.utils.MeetingPrefs
import com.lorvilia.cyberframe.http.XException

class AddMeetingResultObserver(
    private val viewModel: BookMeetingViewModel,
    private val fileList: List<Map<String, String>>?
) : HttpResultObserver<AddMeetingResult>() {
    override fun onSuccess(addMeetingResult: AddMeetingResult?) {
        viewModel.loading().value = false
        // A null result only clears loading, so observers of addMeetingResult get no value.
        addMeetingResult?.let { result ->
            fileList?.let {
                MeetingPrefs.addMeetingUserId(WtoApp.helper.application, AccountController.get().userInfo2.id, result.id)
                it.forEach { file ->
                    MeetingPrefs.addMeetingId(WtoApp.helper.application, result.id, file["key"] as String)
                }
            }
            viewModel.addMeetingResult().value = result
        }
    }

    override fun onFailed(exception: XException) {
        viewModel.loading().value = false
        viewModel.error().value = exception
    }

}
