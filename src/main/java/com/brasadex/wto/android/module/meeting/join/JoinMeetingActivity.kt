/*
 * Screen for joining a meeting: JoinMeetingClickListener handles the confirm button, and the view
 * model's errors and loading flag are observed with this activity as lifecycle owner.
 */
package com.brasadex.wto.android.module.meeting.join

import android.os.Bundle
import com.brasadex.wto.android.R
import com.brasadex.wto.android.base.WtoBaseActivity
import com.google.android.material.button.MaterialButton
import com.lorvilia.cyberframe.utils.ViewModelDelegate

/**
 * @ClassName JoinMeetingActivity
 */
class JoinMeetingActivity : WtoBaseActivity() {

    companion object JoinMeetingCompanion {

        /**
         * Exposes the private, delegate-created view model to the listener and observers, which
         * hold only the activity.
         */
        @JvmStatic
        fun getJoinMeetingViewModelOf(activity: JoinMeetingActivity): JoinMeetingViewModel =
            activity.joinMeetingViewModel
    }

    private val joinMeetingViewModel by ViewModelDelegate(JoinMeetingViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_join_meeting)

        findViewById<MaterialButton>(R.id.btnConfirm).setOnClickListener(JoinMeetingClickListener(this))

        joinMeetingViewModel.errorLiveData.observe(this, JoinMeetingErrorObserver(this))
        // Loading goes to the shared LoadingObserver2 object rather than to an observer created
        // for this activity.
        joinMeetingViewModel.loadingLiveData.observe(this, LoadingObserver2)
    }
}
