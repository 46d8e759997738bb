package com.brasadex.wto.android.module.meeting.session

import com.brasadex.wto.android.module.meeting.session.member.MeetingMemberDialog

/**
 * The top and bottom actions need a live activity. They do nothing while the fragment is detached.
 */
class AttendeeActionListener(private val owner: AttendDialogOwner)
    : MeetingMemberDialog.MeetingMemberListener {

    override fun onTopAction() {
        owner.fragment.activity?.let {
            val viewModel = SurfaceFragment2.sessionViewModelOf(owner.fragment)
            viewModel.requestPermissionAndCall(it)
        }
    }

    override fun onBottomAction() {
        owner.fragment.activity?.let {
            SurfaceFragment2.sessionViewModelOf(owner.fragment).shareMeetingInfo(it)
        }
    }

    /**
     * Refresh has no activity check and always goes to the view model.
     */
    override fun onRefresh() {
        SurfaceFragment2.sessionViewModelOf(owner.fragment).fetchMeetingDetail()
    }

}
