/*
 * Closes the edit member screen on any emitted save value, whether true, false or null.
 */
package com.brasadex.wto.android.module.meeting.detail.member

import androidx.lifecycle.Observer

class FinishObserver (private val activity: EditMemberActivity) : Observer<Boolean> {

    override fun onChanged(t: Boolean?) {
        activity.finish()
    }

}
