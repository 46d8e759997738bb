/*
 * Defines the hooks that a surface control bar implements against its host view; the three open
 * methods by default do nothing or return false.
 */
package com.brasadex.wto.lib.video.session.surface

abstract class SurfaceControlBase(val host: SessionSurfaceView) {

    abstract fun initViews()

    abstract fun bindListeners()

    abstract fun hideLoading()

    open fun updateVisibility(visibility: Boolean) {}

    open fun setButtonSelected(isSelected: Boolean, buttonType: Int) {}

    open fun isButtonSelected(buttonType: Int): Boolean { return false }
}
