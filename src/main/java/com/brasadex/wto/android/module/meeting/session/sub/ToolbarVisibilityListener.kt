package com.brasadex.wto.android.module.meeting.session.sub

import android.view.View
import com.example.lib_white_board.ui.view.sketchpad.StickerBitmapList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 工具栏可见性监听器实现
 * 处理工具栏的显示和隐藏
 * While a sticker's tools are on (the tool bar hidden), the OK/Cancel bar (mapping_tools) shows in its place.
 */
class ToolbarVisibilityListener internal constructor(
    private val fragment: WhiteboardFragment2
) : StickerBitmapList.ToolbarListener {

    override fun showToolbar() {
        // Switching to Dispatchers.Main means toolScrollView is changed only on the main thread,
        // whatever thread calls this.
        GlobalScope.launch(Dispatchers.Main) {
            fragment.toolScrollView.visibility = View.VISIBLE
            fragment.mapping_tools.visibility = View.GONE
        }
    }

    override fun hideToolbar() {
        // GONE, not INVISIBLE, so the hidden toolbar takes no layout space.
        GlobalScope.launch(Dispatchers.Main) {
            fragment.toolScrollView.visibility = View.GONE
            fragment.mapping_tools.visibility = View.VISIBLE
        }
    }
}
