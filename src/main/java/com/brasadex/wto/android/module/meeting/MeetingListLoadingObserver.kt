/*
 * Turns on the dialog fragment's loading state when true arrives; a false value is ignored here.
 */
package com.brasadex.wto.android.module.meeting

import androidx.lifecycle.Observer

internal class MeetingListLoadingObserver(private val fragment: MeetingListDialogFragment) : Observer<Boolean> {

    override fun onChanged(b: Boolean) {
        if (b) fragment.setLoadingState(true)
    }

}
