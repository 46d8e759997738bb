/*
 * Builds and drives the overlay for a full-screen sub video: a row at the bottom with video and
 * audio toggles, and a close button in the top-end corner, all added to the host's control
 * container. The host calls initViews before bindListeners. The lazy ImageViews are first created
 * inside initViews. Clicks flow back through AudioClickListener, VideoClickListener and
 * CloseClickListener to the host's full-sub callbacks. The host's dispatch methods push selection
 * and visibility back in through setButtonSelected and updateVisibility. Index 0 means audio and
 * any other index means video.
 */
package com.brasadex.wto.lib.video.session.surface

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.brasadex.wto.lib.video.session.R

/**
 * Description : [SessionSurfaceView] 全屏的子视频 控制器
 */
class FullSubSurfaceDelegate(host: SessionSurfaceView) : SurfaceControlBase(host) {

    // =============== LAZY INSTANCE ===============
    val ivClose by lazy { ImageView(host.context) }
    /**
     * Audio toggle; index 0 reads and writes its selected state.
     */
    val ivSubscribeAudio by lazy { ImageView(host.context) }
    val ivSubscribeVideo by lazy { ImageView(host.context) }

    // =============== IMPLEMENTATION ===============
    companion object {}

    // ---------------- INITIALIZATION ----------------
    override fun initViews() {
        // ---- 控制面板容器 ----
        val margin = host.context.resources.getDimensionPixelSize(R.dimen._8dp)
        val linearLayout = LinearLayout(host.context)
        val linearLayoutLP = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            // BOTTOM overrides the vertical part of CENTER, so the row sits on the bottom edge,
            // centred horizontally.
            gravity = Gravity.BOTTOM or Gravity.CENTER
            setMargins(0, 0, 0, margin)
        }
        linearLayout.layoutParams = linearLayoutLP
        // ---- 控制按钮 ----
        val boxSize = host.context.resources.getDimensionPixelSize(R.dimen._30dp)
        // Both buttons share this one LayoutParams, so each is a _30dp square with the _8dp margin
        // on every side.
        val calLP = LinearLayout.LayoutParams(boxSize, boxSize).apply {
            setMargins(margin, margin, margin, margin)
        }
        ivSubscribeAudio.layoutParams = calLP
        ivSubscribeAudio.setImageResource(R.drawable.wto_selector_audio)
        ivSubscribeVideo.layoutParams = calLP
        ivSubscribeVideo.setImageResource(R.drawable.wto_selector_video2)
        // Video is added before audio, so it appears first in the horizontal row.
        linearLayout.addView(ivSubscribeVideo)
        linearLayout.addView(ivSubscribeAudio)
        host.flControl.addView(linearLayout)
        // ---- 关闭按钮 ----
        val closeLayoutParams =
            FrameLayout.LayoutParams(boxSize, boxSize).apply {
                gravity = Gravity.END
                setMargins(0, margin, margin, 0)
            }
        ivClose.layoutParams = closeLayoutParams
        ivClose.setImageResource(R.mipmap.wto_ic_close_white)
        host.flControl.addView(ivClose)

        // Removes any click listener from the render surface, so taps on the video itself do
        // nothing in this mode.
        host.surfaceView.setOnClickListener(null)
    }

    // ---------------- CONTROL ----------------
    override fun bindListeners() {
        ivSubscribeAudio.setOnClickListener(AudioClickListener(this))
        ivSubscribeVideo.setOnClickListener(VideoClickListener(this))
        ivClose.setOnClickListener(CloseClickListener(this))
    }

    override fun updateVisibility(visible: Boolean) {
        super.updateVisibility(visible)
        // As in SurfaceControlBar, true (the local user's own tile) hides both buttons.
        ivSubscribeAudio.visibility = if (visible) View.GONE else View.VISIBLE
        ivSubscribeVideo.visibility = if (visible) View.GONE else View.VISIBLE
    }

    /**
     * Index 0 sets the audio button; every other index, not only 1, sets the video button.
     */
    override fun setButtonSelected(selected: Boolean, index: Int) {
        super.setButtonSelected(selected, index)
        if (index == 0) ivSubscribeAudio.isSelected = selected
        else ivSubscribeVideo.isSelected = selected
    }

    override fun isButtonSelected(index: Int): Boolean {
        super.isButtonSelected(index)
        return if (index == 0) ivSubscribeAudio.isSelected else ivSubscribeVideo.isSelected
    }

    /**
     * This mode creates no loading placeholder, so there is nothing to hide.
     */
    override fun hideLoading() {
        // ignore
    }
}
