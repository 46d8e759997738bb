/*
 * Builds the main video's overlay: a centred placeholder image shown until rendering starts, and a
 * full-screen toggle in the bottom-end corner, both added to the host's control container.
 * FullScreenClickListener reports toggle clicks to the host. hideLoading removes the placeholder
 * once OnSetRenderWindowCallback runs.
 */
package com.brasadex.wto.lib.video.session.surface

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.brasadex.wto.lib.video.session.R

/**
 * Description : 主视频的控制器
 */
class MainSurfaceDelegate(host: SessionSurfaceView) : SurfaceControlBase(host) {

    /**
     * Placeholder for the time before video renders; hideLoading sets it GONE and nothing here
     * shows it again.
     */
    val ivEmpty by lazy { ImageView(host.context) }
    val ivFullScreen by lazy { ImageView(host.context) }

    // ---------------- INITIALIZATION ----------------
    override fun initViews() {
        // ---- 空白数据描述图标 ----
        val boxSize = host.context.resources.getDimensionPixelSize(R.dimen._60dp)
        val layoutParams =
            FrameLayout.LayoutParams(boxSize, boxSize)
        layoutParams.gravity = Gravity.CENTER
        ivEmpty.layoutParams = layoutParams
        ivEmpty.setImageResource(R.mipmap.wto_img_empty)
        host.flControl.addView(ivEmpty)

        // ---- 控制按钮 ----
        val fsBoxSize = host.context.resources.getDimensionPixelSize(R.dimen._45dp)
        val margin = host.context.resources.getDimensionPixelSize(R.dimen._4dp)
        val padding = host.context.resources.getDimensionPixelSize(R.dimen._8dp)
        val fsLayoutParams =
            FrameLayout.LayoutParams(fsBoxSize, fsBoxSize)
        fsLayoutParams.gravity = Gravity.BOTTOM or Gravity.END
        fsLayoutParams.setMargins(0, 0, margin, margin)
        ivFullScreen.setImageResource(R.drawable.wto_selector_fullscreen)
        ivFullScreen.layoutParams = fsLayoutParams
        // The padding shrinks the drawn icon inside the _45dp box, so the tappable area stays
        // larger than the image.
        ivFullScreen.setPadding(padding, padding, padding, padding)
        host.flControl.addView(ivFullScreen)
    }

    override fun bindListeners() {
        ivFullScreen.setOnClickListener(FullScreenClickListener(this))
    }

    override fun hideLoading() {
        ivEmpty.visibility = View.GONE
    }
}
