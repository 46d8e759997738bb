/*
 * Main session view: binds an RTCModel, shows its user name in the control bar, and reports model
 * changes and full-screen toggles to a single registered Callback. The full-screen button keeps
 * its state in its selected flag. reset and resetLayout both fall back to the idle panel and, in
 * landscape only, turn full-screen off and notify the callback. setSurfaceVisible switches the
 * renderer directly, without touching the idle panel or the control lock.
 */
package com.brasadex.wto.lib.video.session.refactor

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.brasadex.wto.lib.video.session.R
import com.brasadex.wto.lib.video.session.model.RTCModel

import org.webrtc.RendererCommon

class MainSessionSurfaceView : BaseSubSurfaceView {

    interface Callback {
        fun onModelChanged(model: RTCModel, view: MainSessionSurfaceView)
        fun onFullScreenToggled(view: MainSessionSurfaceView, fullScreen: Boolean)
    }

    internal var callback: Callback? = null

    internal var model: RTCModel? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Control and idle content go into the base class containers, which already exist when
        // this constructor body runs.
        LayoutInflater.from(context).inflate(R.layout.layout_main_session_surface_control, clControl)
        LayoutInflater.from(context).inflate(R.layout.layout_main_session_surface_idle, clIdle)
        surfaceView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT)
        surfaceView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL)
        surfaceView.setZOrderOnTop(true)
        surfaceView.setZOrderMediaOverlay(true)
        findViewById<ImageView>(R.id.ivFullScreen).apply {
            setOnClickListener {
                // The selected flag doubles as the full-screen state, so the callback receives the
                // value after the flip.
                isSelected = !it.isSelected
                callback?.onFullScreenToggled(this@MainSessionSurfaceView, it.isSelected)
            }
        }
    }

    fun getModel(): RTCModel? = model

    fun setModel(rTCModel: RTCModel) {
        model = rTCModel
        // The name label is updated before the callback fires; a model with no info or name keeps
        // the previous label.
        model?.info?.let { info ->
            info.name?.let { setPanelName(it) }
        }
        callback?.onModelChanged(rTCModel, this)
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    fun showSurface() {
        setSurfaceShown(true)
    }

    fun setSurfaceVisible(visible: Boolean) {
        if (visible) {
            clControl.visibility = View.VISIBLE
            surfaceView.visibility = View.VISIBLE
        } else {
            surfaceView.visibility = View.GONE
            clControl.visibility = View.VISIBLE
        }
    }

    fun reset() {
        setSurfaceShown(false)
        // Unlike resetLayout, this drops the model, so matchesId returns false afterwards, and it
        // also blanks the name label.
        model = null
        val name = clControl.findViewById<TextView>(R.id.tvName)
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            callback?.onFullScreenToggled(this, false)
            findViewById<ImageView>(R.id.ivFullScreen).isSelected = false
        }
        name.text = ""
    }

    fun resetLayout() {
        setSurfaceShown(false)
        // Keeps the model but empties its list of video tracks.
        model?.videoTrackInfos?.clear()
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            callback?.onFullScreenToggled(this, false)
            findViewById<ImageView>(R.id.ivFullScreen).isSelected = false
        }
        clControl.visibility = View.VISIBLE
    }

    fun setPanelName(panelName: String) {
        val name = clControl.findViewById<TextView>(R.id.tvName)
        name.text = panelName
    }

    fun matchesId(id: String): Boolean {
        // With no model or no info the left side is null, which never equals the non-null id, so
        // the result is false.
        return model?.info?.userId == id
    }
}
