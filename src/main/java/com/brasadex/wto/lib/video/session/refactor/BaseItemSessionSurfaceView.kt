/*
 * Inflates a shared item layout into this frame and hands its video renderer and three child
 * panels (control bar, whiteboard background, idle panel) to subclasses, which fill the panels
 * with their own content. All four children are looked up once in the constructor, so subclasses
 * can already use them in their init blocks.
 */
package com.brasadex.wto.lib.video.session.refactor

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.brasadex.wto.lib.video.session.R
import com.qiniu.droid.rtc.QNSurfaceView

abstract class BaseItemSessionSurfaceView : FrameLayout {

    protected var surfaceView: QNSurfaceView
    protected val clControl: ConstraintLayout
    protected val wbBackground: ConstraintLayout
    protected val clIdle: ConstraintLayout

    var qNSurfaceView: QNSurfaceView
        get() = surfaceView
        set(value) {
            surfaceView = value
        }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.layout_base_item_surface, this)
        surfaceView = findViewById(R.id.surfaceView)
        wbBackground = findViewById(R.id.whiteboard_background)
        clControl = findViewById(R.id.clControl)
        clIdle = findViewById(R.id.clIdle)
    }

    /**
     * Releases only the current renderer; assigning a new one through qNSurfaceView just replaces
     * the reference and does not release the old one.
     */
    fun releaseSurfaceView() {
        surfaceView.release()
    }
}
