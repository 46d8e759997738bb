/*
 * Passes each Boolean posted to it unchanged to the dialog fragment's requestData.
 */
package com.brasadex.wto.android.module.meeting

import androidx.lifecycle.Observer

internal class MeetingListShowObserver(private val fragment: MeetingListDialogFragment) : Observer<Boolean> {

    override fun onChanged(b: Boolean) {
        fragment.requestData(b)
    }

}
