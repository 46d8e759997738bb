/*
 * Shows the btnCacel button when the observed Boolean is true and removes it from the layout
 * (GONE) when it is false, logging each value.
 */
package com.brasadex.wto.android.module.meeting.detail

import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import com.brasadex.wto.android.R
import com.google.android.material.button.MaterialButton

class CancelButtonVisibilityObserver(private val activity: NewMeetingDetailActivity): Observer<Boolean> {
    override fun onChanged(t: Boolean) {
        Log.i("isGoneMoreLiveData", t.toString())
        activity.findViewById<MaterialButton>(R.id.btnCacel).apply {
            visibility = if (t) View.VISIBLE else View.GONE
        }
    }
}
