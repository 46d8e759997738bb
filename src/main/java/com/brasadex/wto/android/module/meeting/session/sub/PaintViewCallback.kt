/*
 * Links the paint view's cache and page events to the fragment. Page bitmaps are loaded and saved
 * under a page, a scroll value and the current meeting id. Page switches and saved paths are sent
 * onto the fragment's channels from coroutines, and repaint requests go straight to the fragment's
 * invalidate call.
 */
package com.brasadex.wto.android.module.meeting.session.sub

import android.graphics.Bitmap
import android.util.Log
import com.example.lib_white_board.ui.view.sketchpad.PaintView
import com.example.lib_white_board.ui.view.sketchpad.SketchItem
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PaintViewCallback(private val fragment: WhiteboardFragment2) : PaintView.CachePolicy {

    override fun loadCachedBitmap(page: Int, scroll: Int): Bitmap? {
        return fragment.loadBitmap(page, scroll, fragment.sessionViewModel.session.meetingId)
    }

    override fun onRepaint() {
        fragment.requsetInvalidate()
    }

    override fun onPageSaved(page: Int, scroll: Int, bitmap: Bitmap?) {
        // A null bitmap is dropped, so nothing is saved for that page.
        bitmap?.let {
            fragment.saveBitmap(page, scroll, fragment.sessionViewModel.session.meetingId, it)
        }
    }

    override fun onPageSwitched(scroll: Int) {
        // The channel send is a suspending call, so it runs in a GlobalScope coroutine instead of
        // blocking the paint view's callback; that coroutine is not tied to the fragment's
        // lifecycle.
        GlobalScope.launch {
            Log.d("oososooso07", "" + System.currentTimeMillis())
            fragment.pageChannel.send(1)
        }
    }

    override fun onPathSaved(page: Int, toolInterface: SketchItem?) {
        GlobalScope.launch {
            // Each saved path becomes a PushTask that holds the sketch item, its page and the flag
            // true.
            fragment.pushChannel.send(
                WhiteboardFragment2.PushTask(
                    toolInterface,
                    page,
                    true
                )
            )
        }
    }

    override fun onStickerSaved(page: String?) {
    }
}
