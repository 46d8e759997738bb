/*
 * When the view is clicked, asks the program view model to show its add dialog in the activity.
 */
package com.brasadex.wto.android.module.meeting.detail.program

import android.view.View

class AddAgendaClickListener(
        private val activity: MeetingProgramActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.programViewModel.showAddDialog(activity)
    }
}
