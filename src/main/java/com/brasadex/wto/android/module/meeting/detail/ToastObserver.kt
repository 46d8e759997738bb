/*
 * Shows the member-removed toast on every emission, whether the value is true or false.
 */
package com.brasadex.wto.android.module.meeting.detail

import android.widget.Toast
import androidx.lifecycle.Observer
import com.brasadex.wto.android.R

class ToastObserver(private val activity: NewMeetingDetailActivity): Observer<Boolean> {
    override fun onChanged(t: Boolean) {
        val installToast = Toast.makeText(activity, R.string.remove_member_success_tip , Toast.LENGTH_SHORT)
        installToast.show()
    }
}
