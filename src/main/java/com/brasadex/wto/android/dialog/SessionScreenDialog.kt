/*
 * Full-height bottom sheet showing one remote user's SessionSurfaceView. onCreateDialog reads the
 * user id from arguments and finds the view; if either is missing it dismisses, otherwise it lets
 * the listener bind the view and routes the view's audio and video toggles to
 * VideoSessionProvider.subscribe. It then either sends a main event or replays the stored audio
 * and video flags into the view. When the sheet closes, the view's current audio and video
 * selection is reported back through onMediaStateChanged, and onStart stretches and expands the
 * sheet to fill the screen.
 */
package com.brasadex.wto.android.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import com.brasadex.wto.android.R
import com.brasadex.wto.lib.video.session.VideoSessionProvider
import com.brasadex.wto.lib.video.session.surface.SessionSurfaceView
import com.google.android.material.bottomsheet.BottomSheetBehavior

class SessionScreenDialog protected constructor() : BaseBottomSheetDialog(null) {

    interface SessionScreenListener {
        fun bindSessionView(userId: String, sessionView: SessionSurfaceView)
        fun onMediaStateChanged(userId: String, audioOn: Boolean, videoOn: Boolean)
    }

    /**
     * Read once on first use; a missing argument yields an empty id, which makes onCreateDialog
     * dismiss.
     */
    private val remoteUserId: String by lazy {
        arguments?.getString("userId") ?: ""
    }

    private var sessionView: SessionSurfaceView? = null
    private var videoEnabled: Boolean = false
    private var audioEnabled: Boolean = false
    private var shownUserId: String? = null
    /**
     * May never be set, so every use is guarded by isInitialized.
     */
    private lateinit var sessionListener: SessionScreenListener

    override fun getLayoutId() = R.layout.layout_session_screen_dialog

    override fun getFooterLayoutId(): Int {
        return 0
    }

    override fun getDialogTag() = "SessionScreenDialog"

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (context == null) return super.onCreateDialog(savedInstanceState)

        val dialog = super.onCreateDialog(savedInstanceState)
        // Forces the content container to fill the sheet so the video view can take the full
        // height.
        container.getContentLayout()?.layoutParams?.width = FrameLayout.LayoutParams.MATCH_PARENT
        container.getContentLayout()?.layoutParams?.height = FrameLayout.LayoutParams.MATCH_PARENT

        sessionView = container.getContentLayout()
            ?.findViewById(R.id.layout_session_video_sheet_root)

        // Dismissing here still returns the created dialog; the caller gets a dialog that is
        // already closing.
        if (remoteUserId.isEmpty() || sessionView == null) {
            dismiss()
        } else {
            if (::sessionListener.isInitialized) sessionListener.bindSessionView(remoteUserId, sessionView!!)
            sessionView!!.setFullSubEventCallback(object :
                SessionSurfaceView.FullSubEventCallback {
                // 0：音频，1：视频
                override fun onEvent(isOpen: Boolean, type: Int) {
                    // Any type other than 0 is subscribed as video.
                    if (type == 0) {
                        VideoSessionProvider.instance.subscribe(remoteUserId, "audio", isOpen)
                    } else {
                        VideoSessionProvider.instance.subscribe(remoteUserId, "video", isOpen)
                    }
                }

                // The view's own close action dismisses the sheet, which triggers the state report
                // in onDismiss.
                override fun onClose() {
                    dismiss()
                }
            })

            // Otherwise audio is dispatched before video, using the indices 0 and 1 that onEvent
            // maps back to subscriptions.
            if (remoteUserId == shownUserId) {
                sessionView!!.onMainEvent(true)
            } else {
                sessionView!!.dispatchSubEvent(audioEnabled, 0)
                sessionView!!.dispatchSubEvent(videoEnabled, 1)
            }
        }

        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Selection states fall back to false when no session view was found.
        if (::sessionListener.isInitialized) sessionListener.onMediaStateChanged(
            remoteUserId,
            sessionView?.isSubSelected(0) ?: false,
            sessionView?.isSubSelected(1) ?: false
        )
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        // Material's design_bottom_sheet frame is resized to the full window height.
        val bottomSheet =
            dialog?.window?.decorView?.findViewById<ViewGroup>(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheet?.layoutParams = bottomSheet?.layoutParams?.apply {
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        // Throws if the sheet frame was not found; STATE_EXPANDED opens it fully instead of
        // peeking.
        val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet!!)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

}
