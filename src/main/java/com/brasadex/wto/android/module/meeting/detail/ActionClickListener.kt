/*
 * On any tap, asks the held activity's detail view model to build its menu items.
 */
package com.brasadex.wto.android.module.meeting.detail

import android.view.View

class ActionClickListener(private val activity: MeetingDetailActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.detailViewModelOf().buildMenuItems()
    }

}
