/*
 * Opens the temporary meeting join screen in "byUrl" mode. A click after the fragment has lost its
 * context is ignored.
 */
package com.brasadex.wto.android.module.user.account

import android.view.View
import com.brasadex.wto.android.module.meeting.join.TempJoinMeetingActivity

internal class JoinByUrlClickListener(private val fragment: LoginFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.context?.let {
            TempJoinMeetingActivity.launcher.start(it, "byUrl")
        }
    }
}
