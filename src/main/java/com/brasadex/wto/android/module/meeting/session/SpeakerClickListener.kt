package com.brasadex.wto.android.module.meeting.session

import android.view.View
import android.widget.Toast
import com.brasadex.wto.android.R

class SpeakerClickListener(private val fragment: SurfaceFragment2) : View.OnClickListener {

    override fun onClick(v: View) {
        // The pre-toggle selection is passed here; the toast below reflects the post-toggle state.
        fragment.sessionViewModel.setRecording(v.isSelected)
        v.isSelected = !v.isSelected
        val text = if (v.isSelected)
            fragment.getString(R.string.toast_start_record)
        else
            fragment.getString(R.string.toast_stop_record)
        Toast.makeText(fragment.requireActivity(), text, Toast.LENGTH_SHORT).show()
    }

}
