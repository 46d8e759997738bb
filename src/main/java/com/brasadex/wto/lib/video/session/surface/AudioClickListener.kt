/*
 * Toggles the clicked audio button's selection and reports the state it had before the click to
 * the host as full-sub event index 0.
 */
package com.brasadex.wto.lib.video.session.surface

import android.view.View

internal class AudioClickListener(private val delegate: FullSubSurfaceDelegate) : View.OnClickListener {
    override fun onClick(v: View) {
        val selected = v.isSelected
        v.isSelected = !v.isSelected
        delegate.host.onFullSubEvent(selected, 0)
    }
}
