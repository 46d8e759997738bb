/*
 * On every change, toasts that the meeting was deleted and finishes the activity; true and false
 * are handled alike.
 */
package com.brasadex.wto.android.module.meeting.detail

import android.widget.Toast
import androidx.lifecycle.Observer
import com.brasadex.wto.android.R

class FinishObserver(private val activity: MeetingDetailActivity) :
    Observer<Boolean> {

    override fun onChanged(t: Boolean) {
        val msg =
            Toast.makeText(activity, R.string.wto_meeting_deleted, Toast.LENGTH_SHORT)
        msg.show()
        activity.finish()
    }

}
