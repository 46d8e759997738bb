/*
 * Lists the attendees of a meeting, passed in as a string extra, and allows deletion when the
 * caller permits it. start packs meetingId, members and canDelete into the intent. onCreate
 * registers MemberAdapter2 on a ListModel and connects the MeetingMemberViewModel's member,
 * loading, error and delete-state live data to observers. Only after that does it hand the members
 * string to loadMembers. Helper classes reach the view model through obtainViewModel.
 */
package com.brasadex.wto.android.module.meeting.detail.member

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.R
import com.brasadex.wto.android.base.WtoBaseActivity
import com.brasadex.wto.android.bean.ListModel
import com.brasadex.wto.android.bean.meeting.MeetingAttendList
import com.brasadex.wto.android.widget.WtoToolbar
import com.lorvilia.cyberframe.utils.ViewModelDelegate

class MeetingMemberActivity : WtoBaseActivity() {

    private val meetingMemberViewModel: MeetingMemberViewModel by ViewModelDelegate(MeetingMemberViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_meeting_member)
        findViewById<WtoToolbar>(R.id.toolbar).title = getString(R.string.act_member_str_meeting_member)
        // Inside apply, this is the ListModel, hence this@MeetingMemberActivity wherever the
        // activity is meant.
        ListModel().apply {
            adapter.register(
                MeetingAttendList.MeetingAttend::class.java,
                MemberAdapter2(intent.getBooleanExtra("canDelete", false), MemberItemClickCallback(this@MeetingMemberActivity))
            )
            findViewById<RecyclerView>(R.id.rvList).layoutManager = LinearLayoutManager(this@MeetingMemberActivity, RecyclerView.VERTICAL, false)
            findViewById<RecyclerView>(R.id.rvList).adapter = adapter
            meetingMemberViewModel.membersLiveData.observe(
                this@MeetingMemberActivity,
                MemberListObserver2(this)
            )
        }
        meetingMemberViewModel.loadingLiveData.observe(
            this,
            LoadingObserver(this)
        )
        meetingMemberViewModel.errorLiveData.observe(
            this,
            MemberErrorObserver(this)
        )
        meetingMemberViewModel.deleteStateLiveData.observe(
            this,
            DeleteSuccessObserver(this)
        )
        // If the members extra is missing, getStringExtra gives null and that null reaches
        // loadMembers.
        meetingMemberViewModel.loadMembers(intent.getStringExtra("members"))
    }

    companion object {

        /**
         * The keys written here, "meetingId", "canDelete" and "members", must match the ones
         * onCreate reads.
         */
        fun start(context: Context, meetingId: String, members: String, canDelete: Boolean) {
            val intent = Intent(context, MeetingMemberActivity::class.java)
            intent.putExtra("meetingId", meetingId)
            intent.putExtra("canDelete", canDelete)
            intent.putExtra("members", members)
            context.startActivity(intent)
        }

        fun obtainViewModel(meetingMemberActivity: MeetingMemberActivity) =
            meetingMemberActivity.meetingMemberViewModel

    }

}
