package com.brasadex.wto.android.module.meeting.session

import androidx.lifecycle.Observer

class MembersObserver<T> (private val fragment: SurfaceFragment2) : Observer<List<Any>> {

    /**
     * The list is updated before any show. A null list throws.
     */
    override fun onChanged(t: List<Any>?) {
        SurfaceFragment2.attendDialogOf(fragment).updateList(t!!)
        // Shows the dialog only when it has no dialog yet or is hidden, so repeated updates never
        // show it twice.
        if (SurfaceFragment2.attendDialogOf(fragment).dialog == null || SurfaceFragment2.attendDialogOf(fragment).dialog?.isShowing == false) {
            SurfaceFragment2.attendDialogOf(fragment).showSafely(fragment.fragmentManager)
        }
    }
}
