/*
 * Shows each XException from the program view model as a toast on the activity through
 * CommonUtils.showToast.
 */
package com.brasadex.wto.android.module.meeting.detail.program

import androidx.lifecycle.Observer

import com.brasadex.wto.android.CommonUtils
import com.lorvilia.cyberframe.http.XException

class ProgramErrorObserver(
        private val activity: MeetingProgramActivity
) : Observer<XException> {

    override fun onChanged(error: XException) {
        CommonUtils.showToast(activity, error)
    }

}
