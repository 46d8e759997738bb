/*
 * Shows one item from the session in a full-screen view, either the surface view or a whiteboard
 * frame, depending on the intent. It builds its own session view model through
 * SessionViewModelFactory, and touches session early so the whiteboard can use it.
 */
package com.brasadex.wto.android.module.meeting.session

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.brasadex.wto.android.R
import com.brasadex.wto.android.base.WtoBaseActivity
import com.brasadex.wto.lib.video.session.model.RTCModel
import com.lorvilia.cyberframe.utils.ViewModelDelegate

class FullViewActivity : WtoBaseActivity() {

    /**
     * The view model is created lazily by the delegate, with this activity passed to the factory.
     */
    private val sessionViewModel by ViewModelDelegate(SessionViewModel::class.java, false, SessionViewModelFactory(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_full_screen)
        // the board's fragment shares this screen's session model, made here from the intent's session extras
        sessionViewModel.session
        val itemView = WhiteboardFrameLayout(this)
        //全屏播放
        val isSurface = intent.getBooleanExtra("isSurface", false)
        // The intent must carry an RTCModel under "rtcModel", or this cast throws and onCreate
        // fails.
        val rtcModel = intent.getSerializableExtra("rtcModel") as RTCModel
        // When isSurface is true, only the surface view is made visible. Otherwise the whiteboard
        // frame is shown and the new WhiteboardFrameLayout is added into it.
        if (isSurface) {
            val surfaceView = findViewById<View>(R.id.surfaceView)
            surfaceView.visibility = View.VISIBLE
        } else {
            findViewById<FrameLayout>(R.id.whiteBoardFrameLayout).visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.whiteBoardFrameLayout).addView(itemView)
        }
    }

    companion object

}
