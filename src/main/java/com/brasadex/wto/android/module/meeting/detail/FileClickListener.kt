/*
 * On tap, opens the meeting's file list through the activity's detail view model.
 */
package com.brasadex.wto.android.module.meeting.detail

import android.view.View

class FileClickListener(val activity: NewMeetingDetailActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.detailViewModel.openFileList(activity)
    }
}
