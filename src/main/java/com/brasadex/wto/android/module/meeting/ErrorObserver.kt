/*
 * Shows each network error as a toast while the list fragment has a context. It then always ends
 * loading with finishLoading(true), even when no toast could be shown.
 */
package com.brasadex.wto.android.module.meeting

import androidx.lifecycle.Observer
import com.brasadex.wto.android.CommonUtils
import com.lorvilia.cyberframe.http.XException

internal class ErrorObserver(private val fragment: MeetingListFragment) : Observer<XException> {
    override fun onChanged(result: XException) {
        fragment.run {
            context?.let { CommonUtils.showToast(it, result) }
            finishLoading(true)
        }
    }
}
