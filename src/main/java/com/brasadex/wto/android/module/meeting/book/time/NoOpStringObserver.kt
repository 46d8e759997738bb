/*
 * Observer that accepts every string update and ignores it, keeping no state.
 */
package com.brasadex.wto.android.module.meeting.book.time

import androidx.lifecycle.Observer

internal object NoOpStringObserver : Observer<String> {
    override fun onChanged(t: String) {
        // Do nothing
    }
}
