/*
 * Opens the panel-adding screen on click, using the fragment's context, and does nothing while the
 * fragment has no context.
 */
package com.brasadex.wto.android.module.meeting.book.time

import android.view.View
import com.brasadex.wto.android.module.user.panel.AddPanelActivity

internal class AddPanelClickListener(private val fragment: BookTimeSelectFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.context?.let {
            AddPanelActivity.launch(it)
        }
    }
}
