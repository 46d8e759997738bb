/*
 * Passes only a true loading signal to the fragment; false or null leaves its loading state
 * unchanged.
 */
package com.brasadex.wto.android.module.meeting

import androidx.lifecycle.Observer

internal class LoadingObserver(private val fragment: MeetingListFragment) : Observer<Boolean> {
    override fun onChanged(response: Boolean?) {
        if (response == true) {
            fragment.updateLoadingState(true)
        }
    }
}
