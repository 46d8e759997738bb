/*
 * Holds the two frame layouts a dialog fills, the body in layout and the footer in secondLayout,
 * plus an optional confirm listener. Every property and method alias below reads or writes one of
 * those same two fields. clear drops all three references so they are no longer held.
 */
package com.brasadex.wto.android.dialog

import android.widget.FrameLayout

class DialogContainer {
    var layout: FrameLayout? = null

    var secondLayout: FrameLayout? = null

    var listener: DialogContainerListener? = null

    /** Callers' names for the two frames: the content (body) is layout, the footer (bottom) secondLayout. */
    var contentLayout: FrameLayout?
        @JvmName("contentLayoutValue") get() = layout
        @JvmName("contentLayoutValue") set(value) { layout = value }
    var footerLayout: FrameLayout?
        @JvmName("footerLayoutValue") get() = secondLayout
        @JvmName("footerLayoutValue") set(value) { secondLayout = value }
    val bodyLayout get() = layout
    val bottomLayout get() = secondLayout
    fun contentLayout() = layout
    fun getContentLayout() = layout
    fun setContentLayout(layout: FrameLayout?) { this.layout = layout }
    fun getFooterLayout() = secondLayout
    fun setFooterLayout(layout: FrameLayout?) { secondLayout = layout }

    /**
     * Sets every field to null, so any later read of layout or secondLayout through any alias must
     * handle null.
     */
    fun clear() {
        layout = null
        secondLayout = null
        listener = null
    }

    interface DialogContainerListener {
        fun onConfirm()
    }
}
