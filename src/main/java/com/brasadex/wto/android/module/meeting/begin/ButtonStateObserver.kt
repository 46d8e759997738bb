/*
 * Reacts to a meeting status string by enabling or disabling the activity's begin button and
 * restyling it to match. Only the value "1" enables the button. Any other value disables it and
 * shows one of two reasons.
 */
package com.brasadex.wto.android.module.meeting.begin

import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.Observer
import com.brasadex.wto.android.R
import com.google.android.material.button.MaterialButton

class ButtonStateObserver(private val activity: MeetingBeginActivity) : Observer<String> {
    override fun onChanged(it: String) {
        val btnBegin = activity.findViewById<MaterialButton>(R.id.btnBegin)
        // The match is exact, so "0" and every other value leave the button disabled.
        btnBegin.isEnabled = it == "1"
        // A disabled button is greyed with the reason; an enabled one gets the layout's colours and
        // text back.
        if (it != "1") {
            // Lays the grey over the accent colour. A partly transparent grey is therefore tinted
            // by the accent, and an opaque grey would hide the accent completely.
            val color = ColorUtils.compositeColors(
                    ContextCompat.getColor(activity, R.color.checkGray),
                    ContextCompat.getColor(activity, R.color.colorAccent)
            )
            btnBegin.setBackgroundColor(color)
            btnBegin.setTextColor(ContextCompat.getColor(activity, R.color.white))
            // Only "0" gets the not-started text. Every other value besides "1" falls through to
            // the meeting-ended text.
            if (it == "0") {
                btnBegin.text = activity.getString(R.string.wto_meeting_not_started)
            } else {
                btnBegin.text = activity.getString(R.string.wto2_in_the_meeting_has_ended)
            }
        } else {
            btnBegin.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary))
            btnBegin.text = activity.getString(R.string.wto_msg_enter_meeting)
        }
    }
}
