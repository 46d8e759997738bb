/*
 * Hosts the app's main screen: a bottom navigation bar switches between three tab fragments, and
 * many view-model results are routed to observer and listener objects in this package. Tabs are
 * created once in onCreate and then only shown or hidden through the fragment manager. The
 * selected tab is stored in the companion on destroy and restored by the next instance. Scanner
 * and file-picker results come back through onActivityResult and are dispatched by request code:
 * to a login, panel, meeting or upload flow, to a file download, or to a plain view intent.
 */
package com.brasadex.wto.android.module.home

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import com.brasadex.wto.android.R
import com.brasadex.wto.android.base.WtoBaseActivity
import com.brasadex.wto.android.bean.meeting.FilePathBean
import com.brasadex.wto.android.dialog.FileUploadDialog
import com.brasadex.wto.android.dialog.MeetingListDialog
import com.brasadex.wto.android.dialog.UploadSourceDialog
import com.brasadex.wto.android.module.meeting.MeetingFragment
import com.brasadex.wto.android.module.meeting.begin.MeetingBeginViewModel
import com.brasadex.wto.android.module.meeting.book.BookMeetingFragment
import com.brasadex.wto.android.module.meeting.book.BookViewModel
import com.brasadex.wto.android.module.meeting.detail.file.FileViewModel
import com.brasadex.wto.android.module.meeting.join.JoinMeetingViewModel
import com.brasadex.wto.android.module.meeting.join.TempJoinMeetingActivity
import com.brasadex.wto.android.module.message.MsgViewModel
import com.brasadex.wto.android.module.user.mine.MineFragment
import com.brasadex.wto.android.module.user.panel.AddPanelActivity
import com.brasadex.wto.android.tools.PushViewModel
import com.brasadex.wto.android.widget.ActivityHelper
import com.lorvilia.cyberframe.base.BaseFragment
import com.lorvilia.cyberframe.utils.ViewModelDelegate
import com.google.android.material.bottomnavigation.BottomNavigationView
import timber.log.Timber
import org.json.JSONException
import org.json.JSONObject
import java.util.HashSet
import java.util.LinkedHashMap

class HomeActivity : WtoBaseActivity() {
    companion object Launcher {

        /**
         * Kept in the companion, so it outlives any single activity within the process; 0 matches
         * no resource id, so the first launch falls back to the meeting tab.
         */
        private var savedTabId: Int = 0

        /** Callers' other names for starting home: a fresh task, as after login. */
        val launcher get() = this
        /**
         * Behaves like startClearTask, so every other activity in the task is finished.
         */
        fun start(context: Context) = startClearTask(context)

        fun startClearTask(context: Context) {
            val intent = Intent(context, HomeActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            context.startActivity(intent)
        }

        /**
         * With SINGLE_TOP, an existing HomeActivity on top of the task is reused rather than
         * recreated, and anything stacked above it is finished.
         */
        fun startClearTop(context: Context) {
            val intent = Intent(context, HomeActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            context.startActivity(intent)
        }
    }

    /**
     * Only matters inside dispatchKeyEvent; the back key is consumed whether or not this is set.
     */
    internal var interceptBack = false
    /**
     * Insertion order (book, meeting, mine) is the order the saved-tab lookup in onCreate walks
     * the entries.
     */
    private val fragmentMap = LinkedHashMap<Int, BaseFragment>()
    /**
     * Starts at -1, a value that is never a tab id, so the first showFragment call always runs its
     * transaction.
     */
    private var currentTabId = -1

    private var uploadRequestCode = 1001
    /**
     * Set from a type-24 scan just before the upload source dialog opens.
     */
    internal var pushId = ""

    /**
     * Built on first access; the same dialog instance is reused afterwards.
     */
    private val fileUploadDialog: FileUploadDialog by lazy { FileUploadDialog() }

    /**
     * tabId must be a key of fragmentMap, or the lookup throws. The tag combines the fragment
     * class with the tab id, for example "…MeetingFragment-index" plus the meeting tab's id, so a
     * fragment the manager restored is found again instead of being added twice. Always returns
     * true.
     */
    private fun showFragment(tabId: Int): Boolean {
        if (currentTabId == tabId) return true
        val fragment = fragmentMap[tabId]!!
        val tag = "${fragment.javaClass.name}-index$tabId"

        val fragmentInCache = supportFragmentManager.findFragmentByTag(tag)

        Timber.d("showFragment:$tabId,$tag,fragmentInCache:$fragmentInCache")

        supportFragmentManager.beginTransaction().run {
            // Every fragment the manager holds is hidden and marked not visible in the same
            // transaction, so only the chosen tab is visible once the commit runs.
            supportFragmentManager.fragments.forEach {
                it.userVisibleHint = false
                hide(it)
            }

            if (fragmentInCache != null) {
                fragmentInCache.userVisibleHint = true
                show(fragmentInCache)
            } else {
                fragment.userVisibleHint = true
                add(R.id.container, fragment, tag)
                attach(fragment)
            }
            // commit() is asynchronous; currentTabId is updated before the transaction has
            // actually executed.
            commit()
        }

        currentTabId = tabId
        return true
    }

    private val msgViewModel by ViewModelDelegate(MsgViewModel::class.java)
    private val connectViewModel by ViewModelDelegate(ConnectViewModel::class.java)
    private val joinMeetingViewModel by ViewModelDelegate(JoinMeetingViewModel::class.java)
    private val pushViewModel by ViewModelDelegate(PushViewModel::class.java)
    private val meetingViewModel by ViewModelDelegate(BookViewModel::class.java)
    private val fileViewModel by ViewModelDelegate(FileViewModel::class.java)
    private val meetingBeginViewModel by ViewModelDelegate(
        MeetingBeginViewModel::class.java
    )
    /**
     * Back is consumed for both the key-down and the key-up event, so when interceptBack is true
     * setEnabled(false) runs twice per press. The activity is never finished by the back key.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        when (event?.keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                if (interceptBack) {
                    meetingViewModel.setEnabled(false)
                }
                return true
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /** The names the tab listener and the scan observers use. */
    internal fun showTab(tabId: Int) = showFragment(tabId)
    /**
     * Read-only handles on private delegates, for the observer and listener classes declared
     * outside this class.
     */
    internal val fileViewModel2 get() = fileViewModel
    internal val connectViewModel2 get() = connectViewModel
    internal val fileUploadDialog2 get() = fileUploadDialog

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Scanner result. The payload is expected to be JSON with an integer "type". Text that is
        // not JSON makes the constructor throw, which the outer catch handles as a URL. A missing
        // or mistyped key makes a getter throw JSONException, which the inner catch only logs, so
        // such a payload never reaches the URL handling.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            if (intent == null) return
            try {
                val result = intent.extras?.getString("SCAN_RESULT")
                val jsonObject = JSONObject(result)
                try {
                    Log.d("dddd", intent.extras?.getString("SCAN_RESULT"))
                    // Type 3 passes the whole JSON on as a string. Type 24 only opens the source
                    // dialog when "pushId" is present. Any other type is ignored.
                    when (jsonObject.getInt("type")) {
                        1 -> {  //登录二维码
                            QRCodeLoginActivity.startWithCode(
                                this@HomeActivity,
                                jsonObject.getString("code")
                            )
                        }
                        2 -> {  //添加行控面板
                            AddPanelActivity.launch(
                                this@HomeActivity,
                                jsonObject.getString("panelNo"),
                                jsonObject.getString("panelPassword")
                            )
                        }
                        3 -> {  //临时加入会议
                            TempJoinMeetingActivity.start(
                                this@HomeActivity,
                                jsonObject.toString(),
                                "byRoomNum"
                            )
                        }
                        4 -> {  //快速加入会议
                            connectViewModel.joinMeeting(
                                jsonObject.getString("meetingId"),
                                jsonObject.getString("userId")
                            )
                        }
                        5 -> {
                            MeetingListDialog(
                                jsonObject.getString("userId"),
                                jsonObject.getString("panelId")
                            ).showIfNotShown(supportFragmentManager)
                        }
                        24 -> {
                            if (jsonObject.has("pushId")) {
                                pushId = jsonObject.getString("pushId")
                                UploadSourceDialog(
                                    HomeFileSourceListener(this),
                                    false
                                ).show(
                                    supportFragmentManager
                                )
                            }
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            } catch (e: Exception) {
                // Non-JSON scan. If the text contains the fixed storage prefix, it is downloaded
                // and named after its last path segment (".../docs/a.pdf" gives "a.pdf").
                // Otherwise an id between "id=" and the following "&" opens a meeting detail
                // ("x?id=42&y=1" gives "42"; with no "&" no id is taken). Anything else is opened
                // with ACTION_VIEW.
                val result = intent.extras?.getString("SCAN_RESULT")
                if (result != null) {
                    val list = result.split("https://storage.example")
                    val fileName1 = result.split("/")
                    val id = result.split("id=")
                    var currentMeetingId: String? = null
                    if (id.size > 1) {
                        val indexF = id[id.size - 1].indexOf("&")
                        if (indexF != -1) {
                            currentMeetingId = id[1].substring(0, indexF)
                        }
                    }
                    if (list.size > 1) {
                        fileViewModel.downloadFileByUrl(
                            intent.extras?.getString("SCAN_RESULT")!!,
                            fileName1[fileName1.size - 1]
                        )
                    } else if (currentMeetingId != null) {
                        meetingBeginViewModel.loadMeetingDetail(currentMeetingId)
                    } else {
                        val viewIntent = Intent().apply {
                            action = Intent.ACTION_VIEW
                            data = Uri.parse(intent.extras?.getString("SCAN_RESULT"))
                        }
                        try {
                            startActivity(viewIntent)
                        } catch (e: ActivityNotFoundException) {
                            e.printStackTrace()
                        }
                    }
                }

            }
        }
        // File-picker result. Success is signalled by the custom result code 1001, not RESULT_OK.
        // The picked set becomes a list tagged with the request code, so the filePath observer can
        // tell the two requests apart. A null intent or a wrong extra type fails the cast and is
        // only logged.
        if (requestCode == 1002 || requestCode == 1001) {
            if (resultCode == 1001) {
                try {
                    val result: HashSet<String> =
                        intent?.getSerializableExtra("result") as HashSet<String>
                    fileViewModel.filePath.setValue(
                        FilePathBean(
                            result.toList(), requestCode
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }


    @SuppressLint("InvalidWakeLockTag")
    @TargetApi(Build.VERSION_CODES.O)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        ActivityHelper.setup(this)


        // The map must be filled before any showFragment call, since that method looks up the tab
        // here.
        fragmentMap[R.id.home_book] = BookMeetingFragment()
        fragmentMap[R.id.home_meeting] = MeetingFragment()
        fragmentMap[R.id.home_mine] = MineFragment()



        findViewById<BottomNavigationView>(R.id.bottomNavView).itemIconTintList = null
        // Set while no item-selected listener is attached yet, so this only moves the highlight
        // and does not switch fragments.
        findViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId = R.id.home_meeting

        var needDefaultTab = true
        // Restores the tab stored by the previous instance's onDestroy, if it is one of the three
        // tabs. Otherwise the meeting tab is shown.
        for (entry in fragmentMap.entries) {
            if (entry.key == savedTabId) {
                needDefaultTab = false
                findViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId = savedTabId
                showFragment(savedTabId)
            }
        }
        if (needDefaultTab) {
            showFragment(R.id.home_meeting)
        }

        msgViewModel.observeAccountChanges()

        msgViewModel.versionLiveData.observe(this, VersionCheckObserver(this))

        msgViewModel.getErrorLiveData().observe(this, ErrorHandlerObserver(this))

        joinMeetingViewModel.loadingLiveData.observe(this,
            BusyStateObserver(this)
        )

        meetingBeginViewModel.getLoadingState().observe(this,
            SpinnerStateObserver(this)
        )

        msgViewModel.getOverlayStateLiveData().observe(this, OverlayStateObserver(this))

        connectViewModel.permissionResult.observe(this,
            CaptureLaunchObserver(this)
        )

        connectViewModel.getErrorLiveData().observe(this, ErrorDialogObserver(this))

        meetingViewModel.getErrorLiveData().observe(this, ErrorAlertObserver(this))

        fileViewModel.getErrorLiveData().observe(this, ErrorToastObserver(this))

        meetingViewModel.enabledLiveData.observe(this, LoginStateObserver(this))

        connectViewModel.joinResult.observe(this, ShowToastObserver(this))

        fileViewModel.targetFile.observe(this, FileOpenObserver(this))

        fileViewModel.permissionResult.observe(this, ActivityResultObserver(this))
        fileViewModel.filePath.observe(this, FilePathObserver(this))
        fileViewModel.tempFile.observe(this, TempFileUploadObserver(this))

        meetingBeginViewModel.getMeetingDetail().observe(this, MeetingDetailObserver(this))
        // Attached last, so the programmatic selections above do not reach the listener.
        findViewById<BottomNavigationView>(R.id.bottomNavView).setOnNavigationItemSelectedListener(
            BottomNavListener(this)
        )

        // Started after every observer is registered, so the version and message results have
        // subscribers.
        msgViewModel.checkVersion()
        msgViewModel.loadMessages()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Read after super.onDestroy(). The view is still attached, and the value survives until
        // the next HomeActivity is created in this process.
        savedTabId = findViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId
    }
}
