/*
 * When the slide-to-unlock control finishes, marks the fragment unlocked and sends a PaintPath
 * with operate 4 and the current page index. Then, on the main thread, it resets the slider,
 * dismisses the loading dialog and tells the fragment the unlock is complete.
 */
package com.brasadex.wto.android.module.meeting.session.sub

import com.brasadex.wto.android.controller.AccountController
import com.example.lib_white_board.bean.PaintPath
import com.example.lib_white_board.ui.view.whiteboard.CustomSlideToUnlockView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class UnlockListener(private val fragment: WhiteboardFragment2) : CustomSlideToUnlockView.OnUnlockListener {

    override fun onUnlocked() {
        fragment.unlocked = true
        PaintPath().also { path ->
            path.msgId = "${AccountController.instance.getUserInfoStore()?.id}-${System.currentTimeMillis()}"
            path.operate = 4
            // Handles are turned into strings the same way PaintPathCallback does it, so this
            // message is built like a stroke message.
            path.path = path.path_handle?.map { it?.toString() }

            path.viewIndex = fragment.paintView.currentIndex

            fragment.sessionViewModel.sendImMessageWithExtra(fragment.gson.toJson(path))
        }
        // The IM send above is called before this coroutine is launched; the slider, dialog and
        // fragment calls run on the main dispatcher.
        GlobalScope.launch(Dispatchers.Main) {
            fragment.unlockView.reset()
            fragment.loadingDialog.dismissIfAdded()
            fragment.onUnlockComplete()
        }
    }

    override fun onSlideProgress(progress: Int) {
    }
}
