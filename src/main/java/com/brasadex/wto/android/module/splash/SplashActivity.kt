/*
 * Launch screen that initialises WtoApp.helper and shows a splash image for the saved language. It
 * then checks the login state and lets LaunchObserver and MeetingJoinObserver route onward. If
 * this instance is not the root of its task, it finishes immediately and attaches no observers.
 */
package com.brasadex.wto.android.module.splash

import android.os.Bundle
import android.widget.ImageView
import com.brasadex.wto.android.R
import com.brasadex.wto.android.WtoApp
import com.brasadex.wto.android.base.WtoBaseActivity
import com.brasadex.wto.android.module.meeting.begin.MeetingBeginViewModel
import com.brasadex.wto.android.module.user.account.AccountViewModel
import com.brasadex.wto.android.utils.LanguagePrefs
import com.brasadex.wto.android.utils.SelectPhoneCode.AreaCodeLanguage
import com.lorvilia.cyberframe.utils.ViewModelDelegate

class SplashActivity : WtoBaseActivity() {

    /**
     * Private here, while meetingBeginViewModel and accountViewModel below are public.
     */
    private val splashViewModel by ViewModelDelegate(SplashViewModel::class.java)
    val meetingBeginViewModel by ViewModelDelegate(MeetingBeginViewModel::class.java)
    val accountViewModel by ViewModelDelegate(AccountViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // Runs before the task-root check, so it also runs for an instance that finishes right
        // away.
        WtoApp.helper.init()
        val language = LanguagePrefs.getLanguage(this)
        if (language != null) {
            // TRADITIONAL, SIMPLIFIED and ENGLISH each pick their own image. Any other language,
            // and a null one, show the simplified image.
            when (language) {
                AreaCodeLanguage.TRADITIONAL -> {
                    findViewById<ImageView>(R.id.splashBackground).setImageResource(R.mipmap.wto_img_splash_tt)
                }
                AreaCodeLanguage.SIMPLIFIED -> {
                    findViewById<ImageView>(R.id.splashBackground).setImageResource(R.mipmap.wto_img_splash_ss)
                }
                AreaCodeLanguage.ENGLISH -> {
                    findViewById<ImageView>(R.id.splashBackground).setImageResource(R.mipmap.wto_img_splash_ee)
                }
                else -> {
                    findViewById<ImageView>(R.id.splashBackground).setImageResource(R.mipmap.wto_img_splash_ss)
                }
            }
        } else {
            findViewById<ImageView>(R.id.splashBackground).setImageResource(R.mipmap.wto_img_splash_ss)
        }
        // A splash opened on top of an existing task closes here, leaving the activities already
        // below it in place.
        if (!this.isTaskRoot) {
            finish()
            return
        }
        // Only a task-root splash reaches this point, so only that instance routes on the login
        // result.
        splashViewModel.loginState.observe(this, LaunchObserver(this))
        meetingBeginViewModel.getMeetingDetail().observe(this, MeetingJoinObserver(this))

        // Called after both observers are attached. LiveData delivers the result once the activity
        // is at least started.
        splashViewModel.checkLoginState()
    }

}
