/*
 * Updates the tvSelected label with each emitted count, formatted into the
 * act_add_str_selected_tips string.
 */
package com.brasadex.wto.android.module.meeting.detail.member

import android.widget.TextView
import androidx.lifecycle.Observer
import com.brasadex.wto.android.R

class SelectedCountObserver(private val activity: EditMemberActivity) : Observer<Int> {

    override fun onChanged(t: Int) {
        activity.findViewById<TextView>(
            R.id.tvSelected
        ).text = activity.getString(R.string.act_add_str_selected_tips, t.toString())
    }
}
