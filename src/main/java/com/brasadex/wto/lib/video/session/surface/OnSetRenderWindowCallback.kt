/*
 * A function taking a Context, which it does not use, that makes the render surface visible and
 * asks the current controller to hide its loading placeholder.
 */
package com.brasadex.wto.lib.video.session.surface

import android.content.Context
import android.view.View

internal class OnSetRenderWindowCallback(private val view: SessionSurfaceView) : (Context) -> Unit {
    override fun invoke(context: Context) {
        view.surfaceView.visibility = View.VISIBLE
        view.surfaceDelegate.hideLoading()
    }

}
