/*
 * Fills the meeting theme and remarks fields of the fragment's view from a map, read under the
 * keys meetingTheme and content, whenever the observed value changes.
 */
package com.brasadex.wto.android.module.meeting.book

import android.text.Editable
import androidx.lifecycle.Observer
import com.brasadex.wto.android.R
import com.brasadex.wto.android.widget.ClearEditText

class MeetingInfoObserver2(private val fragment: BookMeetingFragment) : Observer<Map<String, String>?> {
    override fun onChanged(t: Map<String, String>?) {
        applyMeetingInfo(t)
    }

    fun applyMeetingInfo(map: Map<String, String>?) {
        // A null map or missing key yields an empty string, which clears the field.
        val theme = map?.get("meetingTheme")?: ""
        val remark = map?.get("content")?: ""
        fragment.requireView().findViewById<ClearEditText>(R.id.etMeetingTheme).setText(
            Editable.Factory.getInstance().newEditable(theme)
        )

        fragment.requireView().findViewById<ClearEditText>(R.id.etMeetingRemarks).setText(
            Editable.Factory.getInstance().newEditable(remark)
        )
    }
}
