package com.brasadex.wto.android.module.meeting.session.sub

import android.view.View
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Fetches a path from the fragment's view model inside a coroutine on the fragment's
 * launchContext, then hands it to setFilePath.
 */
class WhiteboardClickListener(private val fragment: WhiteboardFragment2) : View.OnClickListener {
    override fun onClick(view: View?) {
        GlobalScope.launch(fragment.launchContext) {
            fragment.setFilePath(fragment.viewModel.getPath())
        }
    }
}
