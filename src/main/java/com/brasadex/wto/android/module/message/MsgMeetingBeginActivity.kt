/*
 * Shows a meeting's time and content from intent extras and lets the user begin it. Loading,
 * error, token and permission results all come from MeetingBeginViewModel. start packs five
 * strings into the intent. onCreate reads three of them back and registers one observer per
 * view-model stream. Only after that does it ask the view model to load the meeting detail.
 */
package com.brasadex.wto.android.module.message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.brasadex.wto.android.R
import com.brasadex.wto.android.base.WtoBaseActivity
import com.brasadex.wto.android.dialog.InviteInputDialog
import com.brasadex.wto.android.module.meeting.begin.MeetingBeginViewModel
import com.google.android.material.button.MaterialButton
import com.lorvilia.cyberframe.utils.ViewModelDelegate

class MsgMeetingBeginActivity : WtoBaseActivity() {

    internal val meetingBeginViewModel by ViewModelDelegate(MeetingBeginViewModel::class.java)

    /**
     * Starts null, and nothing in this class assigns it.
     */
    internal var loadingDialog: InviteInputDialog? = null

    companion object {
        /**
         * All five values go into the intent, but onCreate reads back only meetingId, meetingTime
         * and meetingContent.
         */
        fun start(context: Context, meetingId: String, meetingContent: String, meetingTime: String, meetingNum: String, closing:String) {
            val intent = Intent(context, MsgMeetingBeginActivity::class.java).apply {
                putExtra("meetingId", meetingId)
                putExtra("meetingContent", meetingContent)
                putExtra("meetingTime", meetingTime)
                putExtra("meetingNum", meetingNum)
                putExtra("closing", closing)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_meeting_begin)

        // A missing extra falls back to an empty id. That id is what loadMeetingDetail,
        // MeetingTokenObserver and StartSessionObserver receive.
        val meetingId = intent.getStringExtra("meetingId") ?: ""
        val beginButton = findViewById<MaterialButton>(R.id.btnBegin)
        beginButton.setOnClickListener(BeginClickListener(this))
        val tvBeginTime = findViewById<TextView>(R.id.tvBeginTime)
        tvBeginTime.text = intent.getStringExtra("meetingTime") ?: ""
        findViewById<TextView>(R.id.tvMeetingContent).run{
            text = intent.getStringExtra("meetingContent") ?: ""
        }

        meetingBeginViewModel.getMessage().observe(this, MessageToastObserver(this))

        meetingBeginViewModel.loadingState.observe(this, FailureToastObserver(this))

        meetingBeginViewModel.errorLiveData.observe(this, XExceptionObserver(this))

        // The token and session observers are built with the meeting id read above, so they act on
        // this meeting.
        meetingBeginViewModel.getJoinToken().observe(this, MeetingTokenObserver(this,meetingId))

        meetingBeginViewModel.permissionResult.observe(this, StartSessionObserver(this,meetingId))

        meetingBeginViewModel.loading.observe(this, LoadingObserver(this))

        meetingBeginViewModel.getErrorMessage().observe(this, BeginButtonObserver(this))

        // Runs once per onCreate after every observer is attached, so a re-created activity loads
        // the detail again.
        meetingBeginViewModel.loadMeetingDetail(meetingId)

    }


}
