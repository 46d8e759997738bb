/*
 * Each click calls buildMenuItems on the activity's detail view model.
 */
package com.brasadex.wto.android.module.meeting.detail

import android.view.View

class ViewModelActionClickListener (private val activity: NewMeetingDetailActivity): View.OnClickListener{
    override fun onClick(v: View?) {
        activity.detailViewModel.buildMenuItems()
    }
}
