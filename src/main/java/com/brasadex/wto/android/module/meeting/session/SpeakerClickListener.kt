package com.brasadex.wto.android.module.meeting.session

import android.view.View
import android.widget.Toast
import com.brasadex.wto.android.R

class SpeakerClickListener(private val fragment: SurfaceFragment2) : View.OnClickListener {

    override fun onClick(v: View) {
        // Unselected means the speaker is on, as the session starts, so the pre-toggle selection
        // is the new speaker state; the toast tells the output switched to.
        fragment.sessionViewModel.setRecording(v.isSelected)
        v.isSelected = !v.isSelected
        val text = if (v.isSelected)
            fragment.getString(R.string.toast_stop_record)
        else
            fragment.getString(R.string.toast_start_record)
        Toast.makeText(fragment.requireActivity(), text, Toast.LENGTH_SHORT).show()
    }

}
