/*
 * Forwards each Boolean from the observed LiveData to the fragment's updateState, unchanged.
 */
package com.brasadex.wto.android.module.meeting.session.sub

import androidx.lifecycle.Observer

class FragmentBooleanObserver(private val fragment: WhiteboardFragment2) : Observer<Boolean> {

    override fun onChanged(t: Boolean) {
        fragment.updateState(t)
    }
}
