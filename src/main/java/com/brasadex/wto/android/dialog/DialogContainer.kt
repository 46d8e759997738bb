package com.brasadex.wto.android.dialog

import android.widget.FrameLayout

class DialogContainer {
    var layout: FrameLayout? = null

    var secondLayout: FrameLayout? = null

    var listener: DialogContainerListener? = null

    /** Callers' names for the two frames: the content is layout, the footer secondLayout. */
    var contentLayout: FrameLayout?
        @JvmName("contentLayoutValue") get() = layout
        @JvmName("contentLayoutValue") set(value) { layout = value }
    var footerLayout: FrameLayout?
        @JvmName("footerLayoutValue") get() = secondLayout
        @JvmName("footerLayoutValue") set(value) { secondLayout = value }
    fun getContentLayout() = layout
    fun setContentLayout(layout: FrameLayout?) { this.layout = layout }
    fun getFooterLayout() = secondLayout
    fun setFooterLayout(layout: FrameLayout?) { secondLayout = layout }

    /**
     * Drops all three references so the views and listener can be released.
     */
    fun clear() {
        layout = null
        secondLayout = null
        listener = null
    }

    interface DialogContainerListener {
        fun onAction()
    }
}
