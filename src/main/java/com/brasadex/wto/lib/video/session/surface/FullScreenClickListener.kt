/*
 * Flips the full-screen button's selection and sends the host the inverse of the new state, which
 * is the state it had before the click.
 */
package com.brasadex.wto.lib.video.session.surface

import android.view.View

internal class FullScreenClickListener(private val delegate: MainSurfaceDelegate) :
    View.OnClickListener {
    override fun onClick(v: View) {
        v.isSelected = !v.isSelected
        delegate.host.onMainEvent(!v.isSelected)
    }

}
