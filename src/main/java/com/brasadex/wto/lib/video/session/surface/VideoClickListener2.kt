package com.brasadex.wto.lib.video.session.surface

import android.view.View

internal class VideoClickListener2(private val owner: SurfaceControlBar) : View.OnClickListener {
    override fun onClick(view: View) {
        // Toggled first. Type 1 falls into the non-zero, video branch of setButtonSelected.
        view.isSelected = !view.isSelected
        // reports the selection state from before the toggle
        owner.host.onSubEvent(!view.isSelected, 1)
    }
}
