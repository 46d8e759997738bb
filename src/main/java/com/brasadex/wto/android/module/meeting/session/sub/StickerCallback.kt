/*
 * Forwards sticker selection changes to the fragment, dropping any event whose bitmap config is
 * null and passing the state through unchanged.
 */
package com.brasadex.wto.android.module.meeting.session.sub

import com.example.lib_white_board.ui.view.sketchpad.StickerBitmap
import com.example.lib_white_board.ui.view.sketchpad.StickerSelectListener

class StickerCallback(private val fragment: WhiteboardFragment2) : StickerSelectListener {
    override fun onStickerSelected(config: StickerBitmap.BitmapConfig?, state: Boolean) {
        config?.let { fragment.onStickerAction(it, state) }
    }
}
