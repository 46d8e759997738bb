/*
 * Removes the meeting list dialog fragment through its fragment manager whenever the observed
 * Boolean changes, whatever the value.
 */
package com.brasadex.wto.android.module.meeting

import androidx.lifecycle.Observer

internal class DialogDismissObserver(private val fragment: MeetingListDialogFragment) : Observer<Boolean> {
    override fun onChanged(t: Boolean?) {
        fragment.run {
            // If the fragment is no longer attached, fragmentManager is null and the removal is
            // skipped.
            fragmentManager?.beginTransaction()?.remove(this)?.commit()
        }
    }

}
