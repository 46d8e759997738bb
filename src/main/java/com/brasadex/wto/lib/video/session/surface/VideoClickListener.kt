/*
 * Toggles the clicked video button's selection and reports the state it had before the click to
 * the host as full-sub event index 1.
 */
package com.brasadex.wto.lib.video.session.surface

import android.view.View

internal class VideoClickListener(private val delegate: FullSubSurfaceDelegate) : View.OnClickListener {
    override fun onClick(v: View) {
        val selected = v.isSelected
        v.isSelected = !v.isSelected
        delegate.host.onFullSubEvent(selected, 1)
    }
}
