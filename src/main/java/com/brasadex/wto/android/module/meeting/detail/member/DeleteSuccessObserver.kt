/*
 * Shows a short delete-success toast on the member activity each time the observed Boolean
 * changes; the Boolean's value itself is never read.
 */
package com.brasadex.wto.android.module.meeting.detail.member

import android.widget.Toast

import androidx.lifecycle.Observer

import com.brasadex.wto.android.R

class DeleteSuccessObserver(
        private val activity: MeetingMemberActivity
) : Observer<Boolean> {

    override fun onChanged(flag: Boolean) {
        val msg = activity.getString(R.string.delete_success)
        val toast = Toast.makeText(activity, msg, Toast.LENGTH_SHORT)
        toast.show()
    }

}
