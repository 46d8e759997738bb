/*
 * Runs a meeting session screen: a three-page pager (video surface, chat, files) whose tabs feed
 * tabTypeLive, with the UI bound through observers to three view models. onCreate mutes the
 * microphone and starts a one-second monitor loop for call state, signal level and speed. It then
 * waits in a background loop until IM is online, requests group info and logs in. Flags such as
 * sessionActive, inCall and netDialogShown carry state between lifecycle callbacks, dialogs and
 * the monitor. Landscape mode keeps a 500 ms coroutine re-hiding system bars, and onDestroy
 * cancels every job before disposing RTC and unregistering the network receiver.
 */
package com.brasadex.wto.android.module.meeting.session

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.telephony.PhoneStateListener
import android.telephony.SignalStrength
import android.telephony.TelephonyManager
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.viewpager.widget.ViewPager
import com.brasadex.wto.android.R
import com.brasadex.wto.android.WTOLib
import com.brasadex.wto.android.base.WtoBaseActivity
import com.brasadex.wto.android.bean.meeting.FilePathBean
import com.brasadex.wto.android.dialog.AlertMessageDialog
import com.brasadex.wto.android.dialog.ConfirmDialog2
import com.brasadex.wto.android.im.WtoIMManager
import com.brasadex.wto.android.module.meeting.NetworkSpeedMonitor
import com.brasadex.wto.android.module.meeting.detail.MeetingDetailViewModel
import com.brasadex.wto.android.module.meeting.detail.file.FileViewModel
import com.brasadex.wto.android.module.meeting.detail.file.MeetingFileFragment
import com.brasadex.wto.android.module.meeting.session.member.NetWorkSpeedDialog
import com.brasadex.wto.android.receiver.NetWorkStateReceiver
import com.brasadex.wto.android.widget.NetworkUtils
import com.lorvilia.cyberframe.utils.ViewModelDelegate
import kotlinx.android.synthetic.main.activity_meeting_session.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MeetingSessionActivity : WtoBaseActivity() {

    internal val fileViewModel by ViewModelDelegate<FileViewModel>(FileViewModel::class.java)
    internal val detailViewModel by ViewModelDelegate<MeetingDetailViewModel>(MeetingDetailViewModel::class.java)
    /**
     * Unlike the other two view models, this one is built through a SessionViewModelFactory that
     * receives this activity.
     */
    internal val sessionViewModel by ViewModelDelegate<SessionViewModel>(SessionViewModel::class.java,true,SessionViewModelFactory(this))

    private val loadingDialog2 = AlertMessageDialog() //滚动loading

    /**
     * Mirrors whether loadingDialog2 is showing, so setLoading2 can skip repeated requests for the
     * same state.
     */
    private var inCall: Boolean = false
    /**
     * Returns early when the requested state equals the current one. The flag is updated only
     * after show or dismiss returns, so if either throws the old value stays and a later call
     * tries again.
     */
    fun setLoading2(inCall: Boolean) {
        try {
            if (inCall == this.inCall) {
                return
            }
            if (inCall) {
                showLoadingDialog()
            } else {
                hideLoadingDialog()
            }
            this.inCall = inCall
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Holds whether RTC was active. It starts true and is set in onStop and when a phone call
     * begins, then read by onResume and after a hang-up to restart the local stream.
     */
    internal var sessionActive = true
    fun getSessionActive(): Boolean {
        return sessionActive
    }

    fun setSessionActive(isActive: Boolean) {
        this.sessionActive = isActive
    }

    private val sessionOrientationDetector by lazy {
        SessionOrientationDetector(this)
    }

    /**
     * Uses netDialogShown as its guard in the same way setLoading2 uses inCall: a repeated true or
     * false does nothing, and the flag changes only when show or dismiss succeeds.
     */
    fun setMainTipDialogVisible(show: Boolean) {
        try {
            if (show == this.netDialogShown) {
                return
            }
            if (show) mainTipDialog.show(supportFragmentManager)
            else mainTipDialog.dismiss()
            this.netDialogShown = show
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Built during construction from application strings, so it already exists when onCreate shows
     * it for a closing meeting.
     */
    private val mainTipDialog = ConfirmDialog2(
        WTOLib.application.getString(R.string.session_kick_out),
        "",
        DialogFinishListener2(this)
    )

    private val connectionDialog = ConfirmDialog2(
        WTOLib.application.getString(R.string.network_full),
        "",
        DialogFinishListener(this)
    )

    /**
     * Has no shown-state guard, so each call asks the fragment manager to show the dialog again.
     * Errors from the fragment manager are only printed.
     */
    fun showConnectionDialog() {
        try {
            connectionDialog.show(supportFragmentManager)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun hideLoadingDialog() {
        loadingDialog2.dismiss()
    }

    private fun showLoadingDialog() {
        loadingDialog2.show(supportFragmentManager)
    }

    var tempUserId = ""
    var tempIdentify = ""

    /**
     * Both launchers put the same core extras. start always sends role "normal" and omits
     * tempUserId, tempIdentify and isOpenMac, which only startWithTempUser sends.
     */
    companion object Launcher {
        fun start(
            context: Context,
            roomToken: String,
            meetingId: String,
            groupId: String,
            userSig: String,
            meetingNum: String,
            closing: String,
            panelId: String
        ) {
            val intent = Intent(context, MeetingSessionActivity::class.java)
            intent.putExtra("roomToken", roomToken)
            intent.putExtra("meetingId", meetingId)
            intent.putExtra("groupId", groupId)
            intent.putExtra("userSig", userSig)
            intent.putExtra("role", "normal")
            intent.putExtra("meetingNum", meetingNum)
            intent.putExtra("closing", closing)
            intent.putExtra("panelId", panelId)
            context.startActivity(intent)
        }

        /**
         * Same as start, except that the caller supplies the role and the temporary user fields
         * and isOpenMac flag are added.
         */
        fun startWithTempUser(
            context: Context,
            roomToken: String,
            meetingId: String,
            tempUserId: String,
            tempIdentify: String,
            groupId: String,
            userSig: String,
            role: String,
            meetingNum: String,
            closing: String,
            panelId: String,
            isOpenMac: Boolean
        ) {
            val intent = Intent(context, MeetingSessionActivity::class.java)
            intent.putExtra("roomToken", roomToken)
            intent.putExtra("meetingId", meetingId)
            intent.putExtra("tempUserId", tempUserId)
            intent.putExtra("tempIdentify", tempIdentify)
            intent.putExtra("groupId", groupId)
            intent.putExtra("userSig", userSig)
            intent.putExtra("role", role)
            intent.putExtra("meetingNum", meetingNum)
            intent.putExtra("closing", closing)
            intent.putExtra("panelId", panelId)
            intent.putExtra("isOpenMac", isOpenMac)
            context.startActivity(intent)
        }
    }

    internal var pageEnabled = true
    private var selectedId = ""

    /**
     * Fragments and titles must stay in the same order, because the adapter pairs them by index
     * and onPageSelected maps positions 0, 1 and 2 to the same tabTypeLive values.
     */
    private fun initViewPager() {
        val fragments = listOf(
            SurfaceFragment2(),
            ChatFragment(),
            MeetingFileFragment(FileSwitchListener(this))
        )

        val titles = listOf(getString(R.string.meeting_page), getString(R.string.meeting_chat), getString(R.string.meeting_file))

        viewPager.setTestCall(PagerLockListener(this))

        // With a limit of 3, equal to the page count, none of the three fragments is destroyed
        // when off screen.
        viewPager.offscreenPageLimit = fragments.size
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageSelected(position: Int) {

                // A position outside 0..2 leaves tabTypeLive unchanged.
                when (position) {
                    0 -> sessionViewModel.tabTypeLive.value = 0
                    1 -> sessionViewModel.tabTypeLive.value = 1
                    2 -> sessionViewModel.tabTypeLive.value = 2
                }
            }
        })
        viewPager.adapter =
            MeetingPagerAdapter(this, fragments, titles, supportFragmentManager,
                1
            )

        // The tabs are created from the adapter's titles, so their order follows the titles list.
        tabLayout.setupWithViewPager(viewPager)
    }

    // The back key is consumed and does nothing on this screen
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event != null && event.keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request codes 1003 and 1004 with result code 1001 are handled. If data is null or
        // "result" is not a HashSet, the cast throws and is caught, so nothing is posted. Example:
        // code 1003 with {a, b} posts FilePathBean([a, b] in HashSet order, 1003).
        if ((requestCode == 1004 || requestCode == 1003) && resultCode == 1001) {
            try {
                val list =
                    (data?.getSerializableExtra("result") as HashSet<String>).toList()
                fileViewModel.filePath.value =
                    FilePathBean(
                        list,
                        requestCode
                    )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    internal var audioManager: AudioManager? = null

    private var netDialogShown = false
    /**
     * Portrait shows the tabs and posts false to raiseHandLive, and landscape hides them and posts
     * true. Any other orientation value changes nothing.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        when (newConfig.orientation) {
            ORIENTATION_PORTRAIT -> {
                if (tabLayout.visibility == View.GONE) {
                    tabLayout.visibility = View.VISIBLE
                }

                sessionViewModel.raiseHandLive.postValue(false)
            }

            ORIENTATION_LANDSCAPE -> {
                tabLayout.visibility = View.GONE

                sessionViewModel.raiseHandLive.postValue(true)
            }
        }
    }

    /**
     * Toggles between orientations based on the current configuration. Leaving landscape stops the
     * bar-hiding loop, restores the status bar, disables paging and requests portrait. Leaving
     * portrait sets landscapeLive, applies immersive flags, enables paging, requests landscape and
     * starts the loop.
     */
    private fun changeScreenOrientation() {
        System.gc()
        val orientation = resources.configuration.orientation

        val mDecorView = window.decorView

        if (orientation == ORIENTATION_LANDSCAPE) {
            // Cancelled first so the loop cannot hide the bars again while the screen returns to
            // portrait.
            orientationJob.cancel()
            sessionViewModel.landscapeLive.value = false
            mDecorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                // This is an assignment, not an OR, so it replaces the visible flag set just
                // above. Below API 23 only SYSTEM_UI_FLAG_VISIBLE remains.
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }

            viewPager.setScroll(false)

            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        } else if (orientation == ORIENTATION_PORTRAIT) {
            sessionViewModel.landscapeLive.value = true
            mDecorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            // The flags combined with or are assigned as one value, replacing the visible flag
            // written on the previous line.
            mDecorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            viewPager.setScroll(true)
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

            // Re-applies the fullscreen flags every 500 ms while in landscape
            orientationJob = GlobalScope.launch(Dispatchers.Main) {
                // Runs on the main thread until orientationJob is cancelled. The landscape request
                // may take effect later, so hideExcess checks the live configuration on each tick.
                while (true) {
                    delay(500)
                    hideExcess()
                }
            }
        }

        System.gc()
    }

    /**
     * Does nothing until the configuration actually reports landscape. It then posts the immersive
     * flags and paging in a separate main-thread coroutine.
     */
    private fun hideExcess() {
        val orientation = resources.configuration.orientation

        if (orientation == ORIENTATION_LANDSCAPE) {
            GlobalScope.launch(Dispatchers.Main) {
                val mDecorView = window.decorView
                mDecorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
                mDecorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                viewPager.setScroll(true)
            }
        }
    }

    /**
     * A placeholder Job, so cancel() in cancelJobs and changeScreenOrientation works before any
     * loop has been launched.
     */
    private var orientationJob: Job = Job()

    /**
     * Runs a main-thread loop about once per second. Each pass reports speed, detects call start
     * and end edges from TelephonyManager.callState, and reports a signal level through netNum:
     * the Wi-Fi level on Wi-Fi, the listener on mobile data, and 0 with no network. Speed readings
     * reach the speed callback through NetworkSpeedMonitor.
     */
    fun startNetMonitor(
        onCall: () -> Unit,
        onHangUp: () -> Unit,
        netNum: (Int) -> Unit,
        speed: (Long) -> Unit
    ) {
        val tel =
            WTOLib.application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

        // A local flag captured by the loop. Because it starts false, a call already in progress
        // when monitoring begins triggers onCall on the first pass.
        var isCall = false
        val netWorkSpeedUtils = NetworkSpeedMonitor(this, speed)
        netWorkSpeedUtils.start()

        val signalListener = object : PhoneStateListener() {
            override fun onSignalStrengthsChanged(signalStrength: SignalStrength?) {
                super.onSignalStrengthsChanged(signalStrength)
                netNum(NetworkUtils.getSignalLevel(signalStrength))
            }
        }

        netMonitorJob = GlobalScope.launch(Dispatchers.Main) {
            while (true) {
                netWorkSpeedUtils.reportSpeed()
                // Edge detection example: IDLE to RINGING runs onCall, enables audio and sets
                // isCall. Later non-idle passes do nothing. The next IDLE disables audio, clears
                // isCall and runs onHangUp once.
                if (tel.callState == TelephonyManager.CALL_STATE_IDLE) {
                    if (isCall) {
                        sessionViewModel.setAudioEnabled(false)
                        isCall = false

                        onHangUp()
                    }

                } else if (!isCall) {
                    onCall()
                    sessionViewModel.setAudioEnabled(true)

                    isCall = true
                }
                if (NetworkUtils.isNetworkAvailable(WTOLib.application)) {
                    if (NetworkUtils.isWifi(WTOLib.application)) {
                        netNum(NetworkUtils.getWifiLevel(WTOLib.application))
                    } else {
                        // Called on every pass while on mobile data. The level then arrives
                        // asynchronously through signalListener rather than from this loop.
                        tel.listen(signalListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS)

                    }

                } else {
                    //无网络
                    netNum(0)
                }
                delay(1000)
            }
        }
        // Runs when the job completes or is cancelled, so cancelJobs also stops signal-strength
        // updates.
        netMonitorJob.invokeOnCompletion {
            tel.listen(signalListener, PhoneStateListener.LISTEN_NONE)
        }
    }

    private var netMonitorJob: Job = Job()

    /**
     * Each cancel has its own try, so a failure cancelling one job does not skip the other.
     */
    fun cancelJobs() {
        try {
            netMonitorJob.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            orientationJob.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Created on first use. The speed callback given to startNetMonitor forwards each reading to
     * it through updateSpeed.
     */
    internal val netDialog by lazy {
        NetWorkSpeedDialog(EmptyRefreshListener())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.brasadex.wto.android.R.layout.activity_meeting_session)

        // Stores the role extra, which is "normal" when launched through start, or empty if the
        // extra is missing.
        sessionViewModel.selectedUserId = intent.getStringExtra("role") ?: ""

        audioManager = WTOLib.application.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The microphone starts muted when the session opens.
        audioManager?.setMicrophoneMute(true)

        detailViewModel.detailLiveData.observe(
            this,
            MeetingDetailObserver3(
                this
            )
        )

        val closing = intent.getStringExtra("closing") ?: ""
        // A closing value of "1" shows the kick-out tip dialog as soon as the screen opens.
        if (closing == "1") {
            setMainTipDialogVisible(true)
        }

        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // If the meetingNum extra is missing, the template renders "ID: null".
        tvMeetingNum.text = "ID: ${intent.getStringExtra("meetingNum")}"

        ivI.setOnClickListener(ShareClickListener(this))

        ivNet.setOnClickListener (OpenDialogClickListener(this))

        ivFinish.setOnClickListener (ExitClickListener(this))

        sessionViewModel.handsUpLive
            .observe(this, MicMuteObserver(this))
        sessionViewModel.speakerCountLive.observe(this, TabTypeObserver(this))

        sessionViewModel.fullScreenLive
            .observe(this, ToolbarVisibilityObserver(this))

        sessionViewModel.errorLive.observe(
            this, ReconnectObserver(
                this
            )
        )

        sessionViewModel.roomIdLive
            .observe(this, MeetingStatusObserver(this))

        sessionViewModel.layoutModeLive
            .observe(this, SessionStateObserver(this))

        sessionViewModel.loadingLive.observe(
            this,
            ActivityLoadingObserver(this)
        )
        detailViewModel.loadingLiveData
            .observe(this, ActivityProgressObserver(this))
        fileViewModel.loadingLiveData
            .observe(this, ActivityConnectionObserver(this))

        sessionViewModel.errorLiveData
            .observe(this, ActivityErrorObserver(this))

        detailViewModel.errorLiveData
            .observe(this, SessionErrorObserver(this))
        fileViewModel.errorLiveData
            .observe(this, MeetingErrorObserver(this))

        tabLayout.addOnTabSelectedListener(MeetingTabListener(this))

        fileViewModel.permissionResult
            .observe(this, ActivityResultObserver(this))

        // onCall saves whether RTC was active before the call. onHangUp waits one second, then
        // restarts the local stream with that saved state.
        startNetMonitor({
            try {
                sessionActive = sessionViewModel.isRtcActive()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, {
            GlobalScope.launch(Dispatchers.Main) {
                delay(1000L)
                sessionViewModel.startLocalStream(sessionActive)
            }
        }, { num ->
            when (num) {

                in 1..1 -> {
                    ivNet.setImageResource(R.drawable.session_g_signal_1)
                }
                in 2..2 -> {
                    ivNet.setImageResource(R.drawable.session_g_signal_2)
                }
                in 3..3 -> {
                    ivNet.setImageResource(R.drawable.session_g_signal_3)
                }
                in 4..4 -> {
                    ivNet.setImageResource(R.drawable.session_g_signal_4)
                }
                in 5..5 -> {
                    ivNet.setImageResource(R.drawable.session_g_signal_5)
                }
                else -> {
                    ivNet.setImageResource(R.drawable.session_g_signal_0)
                }
            }
        }
        ) { num ->
            netDialog.updateSpeed(num)
        }

        //搭建界面
        initViewPager()

        NetWorkStateReceiver.register(WTOLib.application)

        // Cleared by both the success and failure callbacks of loginIm below.
        setLoading(true)

        // Waits until the IM connection is online, then loads the group and logs in
        initJob = GlobalScope.launch {
            // Polls awaitOnlineStatus on a background dispatcher. Group info and IM login happen
            // only once, after which the loop exits through the break or through cancellation of
            // initJob.
            while (true) {
                if (WtoIMManager.getLazyInstance().awaitOnlineStatus()) {
                    sessionViewModel.requestGroupInfo(
                        WtoIMManager.getLazyInstance().groupId
                    )
                    sessionViewModel.loginIm(
                        {
                            setLoading(false)
                        },
                        {
                            setLoading(false)
                        }
                    )

                    break
                }
            }

        }
    }

    /**
     * A placeholder, so onDestroy can cancel it even if onCreate never reached the launch.
     */
    private var initJob: Job = Job()

    internal var hasNetworkDisabled = false

    internal var reconnectingRandom = ""

    /**
     * Asks the whole window's view tree to lay out again.
     */
    internal fun updateLayout() = window.decorView.requestLayout()

    /**
     * Stops the init loop and both monitor loops before disposing RTC, then unregisters the
     * receiver that onCreate registered, and finally calls super.
     */
    override fun onDestroy() {
        try {
            initJob.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        cancelJobs()

        sessionViewModel.disposeRtc()

        NetWorkStateReceiver.unregister(WTOLib.application)
        super.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
    }

    /**
     * Orientation detection is off while the screen is not in the foreground, and RTC is paused.
     */
    override fun onPause() {
        super.onPause()
        sessionOrientationDetector.disable()

        sessionViewModel.pauseRtc()
    }

    /**
     * Re-enables orientation detection and restarts the local stream using sessionActive, which is
     * true on first start and afterwards holds the value saved in onStop or at a call.
     */
    override fun onResume() {
        super.onResume()
        sessionOrientationDetector.enable()
        try {
            sessionViewModel.startLocalStream(sessionActive)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * onStop runs after onPause, so this records the RTC state after pauseRtc for the next
     * onResume.
     */
    override fun onStop() {
        super.onStop()
        sessionActive = sessionViewModel.isRtcActive()
    }
}
