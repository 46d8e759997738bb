package com.brasadex.wto.android.module.meeting.book

import com.brasadex.wto.android.WtoApp
import com.brasadex.wto.android.bean.meeting.AddMeetingResult
import com.brasadex.wto.android.controller.AccountController
import com.brasadex.wto.android.http.HttpResultObserver
import com.brasadex.wto.android.utils.MeetingPrefs
import com.lorvilia.cyberframe.http.XException

/**
 * Records the new meeting locally when files are attached, then publishes the result. A null
 * result publishes nothing.
 */
class AddMeetingResultObserver(private val callback: SaveMeetingCallback) : HttpResultObserver<AddMeetingResult>() {
    override fun onSuccess(addMeetingResult: AddMeetingResult?) {
        addMeetingResult?.let { result ->
            callback.outer.fileList?.let {
                // Runs only when fileList is not null. The user id is mapped once per meeting.
                MeetingPrefs.addMeetingUserId(WtoApp.helper.application, AccountController.get().loginHistory?.id, result.id)
                // Every file entry must carry a String under "key"; any other value throws at the
                // cast.
                it.forEach { file ->
                    MeetingPrefs.addMeetingId(WtoApp.helper.application, result.id, file["key"] as String)
                }
            }
            // Loading ends before the result is published.
            callback.outer.outer.loading().b(false)
            callback.outer.outer.addMeetingResult().b(result)
        }
    }

    override fun onFailed(exception: XException) {
        // Loading ends on failure as well as on success.
        callback.outer.outer.loading().b(false)
        callback.outer.outer.error().b(exception)
    }

}
