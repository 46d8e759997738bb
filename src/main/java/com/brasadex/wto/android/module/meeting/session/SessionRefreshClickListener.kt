/*
 * On any click, asks the fragment's session view model to fetch the meeting detail again.
 */
package com.brasadex.wto.android.module.meeting.session

import android.view.View

class SessionRefreshClickListener(
    private val fragment: SurfaceFragment2
) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.sessionViewModel.fetchMeetingDetail()
    }

}
