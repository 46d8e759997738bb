/*
 * Base frame for the main session view: inflates a layout that holds a renderer, a control bar and
 * an idle panel, and switches between the video state and the idle state. Subclasses inflate their
 * own content into clControl and clIdle, then call setSurfaceShown to choose whether the renderer
 * or the idle panel is visible.
 */
package com.brasadex.wto.lib.video.session.refactor

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.brasadex.wto.lib.video.session.R
import com.qiniu.droid.rtc.QNSurfaceView

abstract class BaseSubSurfaceView : FrameLayout {

    protected var surfaceView: QNSurfaceView
    protected val clControl: ConstraintLayout
    protected val clIdle: ConstraintLayout
    /**
     * When true, setSurfaceShown leaves the control bar's visibility as it is in both states.
     */
    private var controlLocked = false //是否锁定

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
        LayoutInflater.from(context).inflate(R.layout.layout_base_sub_surface, this)
        surfaceView = findViewById(R.id.surfaceView12)
        clControl = findViewById(R.id.clControl)
        clIdle = findViewById(R.id.clIdle)
    }

    /// 设置启动的界面
    ///
    ///@param[shown] 是否显示正常的surface界面
    protected fun setSurfaceShown(shown: Boolean) {
        // The renderer and the idle panel exclude each other: one becomes VISIBLE and the other
        // GONE, while the control bar is made visible in either state unless locked.
        if (shown) {
            //显示视频
            // 隐藏空闲状态
            clIdle.visibility = View.GONE
            //根据锁 显示控制条
            if (!controlLocked) clControl.visibility = View.VISIBLE
            //显示视频
            surfaceView.visibility = View.VISIBLE
        } else {
            //显示空闲
            surfaceView.visibility = View.GONE
            //根据锁 显示控制条
            if (!controlLocked) clControl.visibility = View.VISIBLE
            //显示空闲
            clIdle.visibility = View.VISIBLE
        }
    }
}
