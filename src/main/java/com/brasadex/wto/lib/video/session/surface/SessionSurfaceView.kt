/*
 * Wraps an RTC render surface in a frame layout and picks one of three overlay controllers from
 * the loadingModel XML attribute: sub, full_sub or main. Construction reads the attribute,
 * inflates the layout, lets the controller build its views and bind listeners, then installs an
 * empty render callback. Controller clicks return through the internal on*Event methods to the
 * callback for the current mode. Outside code pushes button selection and visibility in through
 * the dispatch methods. Each callback setter throws unless the view is in that setter's mode.
 */
package com.brasadex.wto.lib.video.session.surface

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.brasadex.wto.lib.video.session.R
import com.qiniu.droid.rtc.QNSurfaceView

/**
 * Description : 对 [QNSurfaceView] 的调用封装
 */
class SessionSurfaceView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** 渲染窗口实例 */
    val surfaceView: QNSurfaceView by lazy { findViewById<QNSurfaceView>(R.id.surfaceView) }

    /** 渲染窗口控制面板容器 */
    val flControl: FrameLayout by lazy { findViewById<FrameLayout>(R.id.flControl) }

    /** 区分渲染窗口的模式是 主视频 或 子视频 */
    private var model = ""
    /** 渲染窗口控制器 */
    internal val surfaceDelegate: SurfaceControlBase by lazy {
        // Resolved once, on first access in parseAttributes after model is read. Any other value
        // gets SurfaceControlBar, but model keeps that value, so the mode checks in the setters
        // and dispatch methods do not match it.
        when (model) {
            "sub" -> SurfaceControlBar(this)
            "full_sub" -> FullSubSurfaceDelegate(this)
            "main" -> MainSurfaceDelegate(this)
            else -> SurfaceControlBar(this)
        }
    }

    // --- EVENT CALLBACK ---
    /** 子视频模式下的事件回调 */
    private var subEventCallback: SubEventCallback? = null
    /** 主视频模式下的事件回调 */
    private var mainEventCallback: MainEventCallback? = null

    /**
     * Inflation, controller setup and listener binding all happen inside this call.
     */
    init {
        parseAttributes(attrs)
    }

    interface FullSubEventCallback {
        fun onEvent(selected: Boolean, index: Int)
        fun onClose()
    }

    interface SubEventCallback {
        fun onEvent(selected: Boolean, index: Int)
    }

    interface MainEventCallback {
        fun onEvent(flag: Boolean)
    }

    fun setFullSubEventCallback(callback: FullSubEventCallback) {
        // Throws IllegalStateException when the view was not declared full_sub.
        if (model != "full_sub") throw IllegalStateException("error model callback!")
        fullSubEventCallback = callback
    }

    fun setMainEventCallback(callback: MainEventCallback) {
        if (model != "main") throw IllegalStateException("error model callback!")
        mainEventCallback = callback
    }

    fun setSubEventCallback(callback: SubEventCallback) {
        if (model != "sub") throw IllegalStateException("error model callback!")
        subEventCallback = callback
    }

    private fun parseAttributes(attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.SessionSurfaceView)
        // A missing attribute defaults to sub.
        model = a.getString(R.styleable.SessionSurfaceView_loadingModel) ?: "sub"
        a.recycle()
        // Inflation must come before initViews, because initViews adds views to flControl, which
        // is looked up by id in this layout.
        LayoutInflater.from(context).inflate(R.layout.session_layout_surface_view, this)
        // init
        surfaceDelegate.initViews()
        // listener
        surfaceDelegate.bindListeners()
        // callback
        surfaceView.setRenderVideoCallback(EmptyRenderVideoCallback)
    }

    // ---------------- 子界面事件回调封装 ----------------
    internal fun onSubEvent(selected: Boolean, index: Int) {
        subEventCallback?.onEvent(selected, index)
    }

    internal fun onMainEvent(flag: Boolean) {
        mainEventCallback?.onEvent(flag)
    }

    // ---------------- 主动调用接口封装 ----------------
    /**
     * 调用 按钮点击操作
     */
    fun dispatchSubEvent(selected: Boolean, index: Int) {
        // Only the controller for the current mode is updated; in main mode or an unrecognised
        // mode the call does nothing.
        if (model == "sub" && surfaceDelegate is SurfaceControlBar) {
            (surfaceDelegate as SurfaceControlBar).setButtonSelected(selected, index)
        } else if (model == "full_sub" && surfaceDelegate is FullSubSurfaceDelegate) {
            (surfaceDelegate as FullSubSurfaceDelegate).setButtonSelected(selected, index)
        }
    }

    /**
     * 调用是否显示控制器
     */
    fun dispatchSubVisible(visible: Boolean) {
        // Index-free visibility switch for the sub and full_sub controllers; ignored in any other
        // mode.
        if (model == "sub" && surfaceDelegate is SurfaceControlBar) {
            (surfaceDelegate as SurfaceControlBar).updateVisibility(visible)
        } else if (model == "full_sub" && surfaceDelegate is FullSubSurfaceDelegate) {
            (surfaceDelegate as FullSubSurfaceDelegate).updateVisibility(visible)
        }
    }

    /**
     * 是否按钮选中状态
     */
    fun isSubSelected(index: Int): Boolean {
        // Returns false in main mode or any unrecognised mode.
        return if (model == "sub" && surfaceDelegate is SurfaceControlBar) {
            (surfaceDelegate as SurfaceControlBar).isButtonSelected(index)
        } else if (model == "full_sub" && surfaceDelegate is FullSubSurfaceDelegate) {
            (surfaceDelegate as FullSubSurfaceDelegate).isButtonSelected(index)
        } else false
    }

    // =============== IMPLEMENTATION ===============
    // ---------------- FULL SUB EVENT ----------------
    private var fullSubEventCallback: FullSubEventCallback? = null

    internal fun onFullSubEvent(selected: Boolean, index: Int) {
        fullSubEventCallback?.onEvent(selected, index)
    }

    /**
     * Yields null when no full-sub callback has been set.
     */
    internal fun onFullSubClose() = fullSubEventCallback?.onClose()

    companion object

}
