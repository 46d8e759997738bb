/*
 * Routes the member dialog's three callbacks to the fragment's session view model.
 */
package com.brasadex.wto.android.module.meeting.session

import com.brasadex.wto.android.module.meeting.session.member.MeetingMemberDialog

class AttendeeActionListener(private val fragment: SurfaceFragment2)
    : MeetingMemberDialog.MeetingMemberListener {

    override fun onTopAction() {
        // Skipped when the fragment has no activity, because the view model call needs the
        // activity as its argument.
        fragment.activity?.let {
            val viewModel = fragment.sessionViewModel
            viewModel.requestPermissionAndCall(it)
        }
    }

    override fun onBottomAction() {
        fragment.activity?.let {
            fragment.sessionViewModel.shareMeetingInfo(it)
        }
    }

    override fun onRefresh() {
        // Needs no activity, so it runs whether or not one is attached.
        fragment.sessionViewModel.fetchMeetingDetail()
    }

}
