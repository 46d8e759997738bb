/*
 * Builds the control overlay for a SessionSurfaceView: a centred loading spinner and an
 * end-aligned row with an audio and a video toggle button, all added to host.flControl. The views
 * are created lazily from host.context, but they appear on screen only after initViews adds them.
 * bindListeners attaches the click listeners that flip a button's selected state and report the
 * change to host. In setButtonSelected and isButtonSelected, button type 0 means audio and any
 * other value means video.
 */
package com.brasadex.wto.lib.video.session.surface

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.brasadex.wto.lib.video.session.R
import com.github.ybq.android.spinkit.SpinKitView

class SurfaceControlBar(host: SessionSurfaceView) : SurfaceControlBase(host) {

    companion object {

    }

    val loadingView: SpinKitView by lazy {
        SpinKitView(host.context, null, 0, R.style.SpinKitView_ThreeBounce)
    }

    val ivSubscribeAudio: ImageView by lazy { ImageView(host.context) }
    val ivSubscribeVideo: ImageView by lazy { ImageView(host.context) }

    override fun initViews() {
        // The spinner is a square sized from the _60dp dimension and centred in the frame.
        val dimenSize = host.context.resources.getDimensionPixelSize(R.dimen._60dp)
        loadingView.run {
            layoutParams = FrameLayout.LayoutParams(dimenSize, dimenSize).apply {
                gravity = Gravity.CENTER
            }
        }
        host.flControl.addView(loadingView)

        val llButtonContainer = LinearLayout(host.context).apply {
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.END
            }
        }
        val controlButtonSize = host.context.resources.getDimensionPixelSize(R.dimen._30dp)
        // Both buttons share this one LayoutParams object, so both get the same _30dp square size.
        val childLayoutParams = ViewGroup.LayoutParams(
            controlButtonSize, controlButtonSize
        )
        ivSubscribeAudio.run {
            layoutParams = childLayoutParams
            setImageResource(R.drawable.wto_selector_audio)
        }
        ivSubscribeVideo.run {
            layoutParams = childLayoutParams
            setImageResource(R.drawable.wto_selector_video2)
        }

        llButtonContainer.addView(ivSubscribeAudio)
        llButtonContainer.addView(ivSubscribeVideo)
        host.flControl.addView(llButtonContainer)
    }

    override fun bindListeners() {
        ivSubscribeAudio.setOnClickListener(AudioClickListener2(this))
        ivSubscribeVideo.setOnClickListener(VideoClickListener2(this))
    }

    override fun hideLoading() {
        loadingView.visibility = View.GONE
    }

    override fun updateVisibility(visibility: Boolean) {
        super.updateVisibility(visibility)
        // Both buttons are hidden when visibility is true and shown when it is false.
        ivSubscribeAudio.visibility = if (visibility)View.GONE else View.VISIBLE
        ivSubscribeVideo.visibility = if (!visibility)View.VISIBLE else View.GONE
    }

    override fun setButtonSelected(isSelected: Boolean, buttonType: Int) {
        super.setButtonSelected(isSelected, buttonType)
        if (buttonType == 0) {
            ivSubscribeAudio.isSelected = isSelected
        } else {
            ivSubscribeVideo.isSelected = isSelected
        }
    }

    override fun isButtonSelected(buttonType: Int): Boolean {
        // The base result is discarded, so the answer comes only from the chosen ImageView's
        // selected state.
        super.isButtonSelected(buttonType)
        return if (buttonType == 0) ivSubscribeAudio.isSelected else ivSubscribeVideo.isSelected
    }


}
