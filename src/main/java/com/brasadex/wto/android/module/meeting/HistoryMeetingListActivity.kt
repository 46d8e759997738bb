/*
 * Activity that shows the history meeting list layout and sends loading and progress updates from
 * two view models to observers that receive this activity. Launcher.start opens it with a plain
 * intent that carries no extras or flags.
 */
package com.brasadex.wto.android.module.meeting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.brasadex.wto.android.R
import com.brasadex.wto.android.base.WtoBaseActivity
import com.brasadex.wto.android.module.meeting.begin.MeetingBeginViewModel
import com.lorvilia.cyberframe.utils.ViewModelDelegate

class HistoryMeetingListActivity : WtoBaseActivity() {
    companion object Launcher {
        fun start(context: Context) {
            context.startActivity(Intent(context, HistoryMeetingListActivity::class.java))
        }
    }

    /**
     * Each view model comes from ViewModelDelegate; the observers below use these two properties.
     */
    private val meetingBeginViewModel: MeetingBeginViewModel by ViewModelDelegate(MeetingBeginViewModel::class.java)
    private val meetingViewModel: MeetingViewModel by ViewModelDelegate(MeetingViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_meeting_list2)
        // The activity is the lifecycle owner, so both observers get updates only while it is
        // active and are removed when it is destroyed.
        meetingViewModel.loadingLiveData.observe(this, HistoryLoadingObserver(this))
        meetingBeginViewModel.progressLiveData.observe(
            this,
            HistoryProgressObserver(this)
        )
    }
}
