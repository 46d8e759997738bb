/*
 * Hides the ivMore button when the observed flag is true and shows it when the flag is false.
 */
package com.brasadex.wto.android.module.meeting.detail

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import com.brasadex.wto.android.R

class MoreButtonObserver(
    private val activity: MeetingDetailActivity
) : Observer<Boolean> {

    override fun onChanged(t: Boolean) {
        activity.findViewById<ImageView>(R.id.ivMore).visibility =
            if (t) View.GONE else View.VISIBLE
    }

}
