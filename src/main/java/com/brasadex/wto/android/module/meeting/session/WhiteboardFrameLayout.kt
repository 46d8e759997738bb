/*
 * A frame layout that inflates the whiteboard view into itself and exposes a full-screen toggle
 * button. Button clicks go to WhiteboardToggleClickListener, which receives this layout, and the
 * owner registers a Callback through setCallback.
 */
package com.brasadex.wto.android.module.meeting.session

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.brasadex.wto.android.R

class WhiteboardFrameLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attributeSet, defStyle) {

    interface Callback {
        fun onFullScreenChanged(layout: WhiteboardFrameLayout, fullScreen: Boolean)
        fun isFullScreen(): Boolean
    }

    var ivFullScreen: ImageView

    var openFlag:Boolean? = true

    /**
     * Writable only through setCallback; internal read access lets same-module code such as the
     * toggle listener reach it, and it stays null until set.
     */
    internal var callback: Callback? = null
        private set

    init {
        LayoutInflater.from(this.context).inflate(R.layout.view_whiteboard, this)
        ivFullScreen = findViewById(R.id.ivFullScreen)
        ivFullScreen.setOnClickListener(WhiteboardToggleClickListener(this))
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    fun setFullScreenSelected(fullScreenSelected: Boolean) {
        // Changes only the button's selected state; no callback is invoked.
        ivFullScreen.isSelected = fullScreenSelected
    }

    fun showFullScreenButton() {
        ivFullScreen.visibility = View.VISIBLE
    }

    fun release() {
    }
}
