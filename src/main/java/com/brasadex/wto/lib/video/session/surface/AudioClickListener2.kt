package com.brasadex.wto.lib.video.session.surface

import android.view.View

internal class AudioClickListener2(private val owner: SurfaceControlBar) : View.OnClickListener {
    override fun onClick(view: View) {
        // Toggled first, so the button changes state on every click. Type 0 matches audio in
        // SurfaceControlBar.
        view.isSelected = !view.isSelected
        // reports the selection state from before the toggle
        owner.host.onSubEvent(!view.isSelected, 0)
    }
}
