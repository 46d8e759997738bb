/*
 * Shows a splash image for the saved language, then, if the user is logged in, loads the meeting
 * named by the intent's meetingId query parameter and hands off to the join flow. onCreate
 * attaches three observers before checkLoginState. LoginStateObserver sets meetingId and calls
 * loadMeetingDetail. JoinMeetingObserver stores the room number and password and launches the join
 * screen. ErrorObserver routes to Home or Account after a failure.
 */
package com.brasadex.wto.android.module.splash

import android.os.Bundle
import android.widget.ImageView
import com.brasadex.wto.android.R
import com.brasadex.wto.android.base.WtoBaseActivity
import com.brasadex.wto.android.module.meeting.begin.MeetingBeginViewModel
import com.brasadex.wto.android.utils.LanguagePrefs
import com.brasadex.wto.android.utils.SelectPhoneCode.AreaCodeLanguage
import com.lorvilia.cyberframe.utils.ViewModelDelegate

class JumpActivity : WtoBaseActivity() {
    /**
     * Its loginState is read by LoginStateObserver and by ErrorObserver.
     */
    val splashViewModel by ViewModelDelegate(SplashViewModel::class.java)
    /**
     * LoginStateObserver calls loadMeetingDetail on it. Its detail and error data drive the other
     * two observers.
     */
    val meetingBeginViewModel by ViewModelDelegate(MeetingBeginViewModel::class.java)
    /**
     * Empty until LoginStateObserver copies the id from the intent URI.
     */
    var meetingId: String = ""
    /**
     * Empty until JoinMeetingObserver copies it, and the password below, from the loaded meeting.
     */
    var meetingRoomNo: String = ""
    var meetingPassword: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_jump)
        val language = LanguagePrefs.getLanguage(this)
        if (language != null) {
            // TRADITIONAL, SIMPLIFIED and ENGLISH each pick their own image. Any other language,
            // and a null one, show the simplified image.
            when (language) {
                AreaCodeLanguage.TRADITIONAL -> {
                    findViewById<ImageView>(R.id.jumpBackground).setImageResource(R.mipmap.wto_img_splash_tt)
                }
                AreaCodeLanguage.SIMPLIFIED -> {
                    findViewById<ImageView>(R.id.jumpBackground).setImageResource(R.mipmap.wto_img_splash_ss)
                }
                AreaCodeLanguage.ENGLISH -> {
                    findViewById<ImageView>(R.id.jumpBackground).setImageResource(R.mipmap.wto_img_splash_ee)
                }
                else -> {
                    findViewById<ImageView>(R.id.jumpBackground).setImageResource(R.mipmap.wto_img_splash_ss)
                }
            }
        } else {
            findViewById<ImageView>(R.id.jumpBackground).setImageResource(R.mipmap.wto_img_splash_ss)
        }
        // All observers are bound to this activity's lifecycle, so LiveData delivers to them only
        // while it is at least started and removes them when it is destroyed.
        splashViewModel.loginState.observe(this, LoginStateObserver(this))
        meetingBeginViewModel.getMeetingDetail().observe(this, JoinMeetingObserver(this))
        meetingBeginViewModel.getError().observe(this, ErrorObserver(this))

        // Starts the chain. The login result goes to LoginStateObserver, which may trigger the
        // meeting load that the other two observers wait on.
        splashViewModel.checkLoginState()
    }

    override fun onStart() {
        super.onStart()
    }
}
