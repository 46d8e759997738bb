/*
 * With each member update, refreshes the attendee dialog's list and shows the dialog when it has
 * no dialog yet or it is not showing. A null list throws at the !! assertion.
 */
package com.brasadex.wto.android.module.meeting.session

import androidx.lifecycle.Observer

class MembersObserver(private val fragment: SurfaceFragment2) : Observer<List<Any>> {

    override fun onChanged(t: List<Any>?) {
        fragment.attendDialog.updateList(t!!)
        if (fragment.attendDialog.dialog == null || fragment.attendDialog.dialog?.isShowing == false) {
            fragment.attendDialog.showSafely(fragment.fragmentManager)
        }
    }
}
