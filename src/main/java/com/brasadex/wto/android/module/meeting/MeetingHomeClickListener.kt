/*
 * A debounced click handler for the meeting home screen: a single click asks the fragment's
 * connect view model to request permissions from the host activity, and rapid repeat clicks do
 * nothing.
 */
package com.brasadex.wto.android.module.meeting

import android.view.View
import com.brasadex.wto.android.DebouncedClickListener

class MeetingHomeClickListener(private val fragment: MeetingFragment, defaultDebounceInterval: Long) :
    DebouncedClickListener(defaultDebounceInterval) {
    override fun onRapidClick(v: View) {

    }

    override fun onSingleClick(view: View) {
        // If the fragment has no activity, for example once it is detached, the click is silently
        // dropped.
        fragment.activity?.let {
            fragment.connectViewModel.requestPermissions(it)
        }
    }
}
