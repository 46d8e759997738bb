/*
 * On every emission, whatever the Boolean value, it reloads home messages through the fragment's
 * message view model.
 */
package com.brasadex.wto.android.module.meeting

import androidx.lifecycle.Observer

internal class MeetingRefreshObserver2(private val fragment: MeetingFragment) : Observer<Boolean> {

    override fun onChanged(b: Boolean) {
        fragment.msgViewModel.loadHomeMsgs()

    }

}
