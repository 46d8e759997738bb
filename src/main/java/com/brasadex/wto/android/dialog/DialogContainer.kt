package com.brasadex.wto.android.dialog

import android.widget.FrameLayout

class DialogContainer {
    var layout: FrameLayout? = null

    var secondLayout: FrameLayout? = null

    var listener: DialogContainerListener? = null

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
