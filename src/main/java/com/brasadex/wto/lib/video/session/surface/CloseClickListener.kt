/*
 * Forwards every click on the close button to the host's full-sub close handler and ignores the
 * view itself.
 */
package com.brasadex.wto.lib.video.session.surface

import android.view.View

internal class CloseClickListener(private val delegate: FullSubSurfaceDelegate) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        delegate.host.onFullSubClose()
    }
}
