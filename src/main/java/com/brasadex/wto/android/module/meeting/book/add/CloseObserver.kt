/*
 * Closes the member screen on any success value, whether true or false.
 */
package com.brasadex.wto.android.module.meeting.book.add

import androidx.lifecycle.Observer

class CloseObserver(private val activity: AddMemberActivity) : Observer<Boolean> {
    override fun onChanged(b: Boolean) {
        activity.finish()
    }
}
