package com.brasadex.wto.android.module.meeting

import androidx.lifecycle.Observer
import com.brasadex.wto.android.CommonUtils
import com.lorvilia.cyberframe.http.XException

internal class MeetingListErrorObserver(private val fragment: MeetingListDialogFragment) : Observer<XException> {

    override fun onChanged(e: XException) {
        fragment.context?.let {
            CommonUtils.showToast(it, e)
        }
        // After the toast, the list stops loading and the loading dialog is hidden.
        fragment.setLoadingState(false)
        fragment.requestData(false)
    }

}
