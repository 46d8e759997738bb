/*
 * Exercises HomeActivity for a freshly registered, logged-in user with camera and storage granted:
 * tab switching, the update check, and the jobs a scanned QR code triggers. A scan taps the
 * meeting tab's QR button, then AppSteps.scanned feeds the text to the capture activity and
 * returns its result to home. The tests then check what home did: the activity it started, the
 * dialog or toast it showed, or what the Store records, such as the QR login's user, the meeting's
 * sign-ins or a panel's received pushes. Published versions are removed in finally blocks, since
 * the Store outlives a test.
 */
package com.brasadex.wto.android.module.home

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import android.widget.EditText
import android.widget.TextView
import com.brasadex.wto.android.AppHost
import com.brasadex.wto.android.AppSteps
import com.brasadex.wto.android.R
import com.brasadex.wto.android.module.WtoReaderActivity
import com.brasadex.wto.android.dialog.ConfirmDialog
import com.brasadex.wto.android.dialog.ConfirmDialog2
import com.brasadex.wto.android.dialog.MeetingListDialog
import com.brasadex.wto.android.dialog.UploadSourceDialog
import com.brasadex.wto.android.AppSteps.grantCameraAndStorage
import com.brasadex.wto.android.AppSteps.idle
import com.brasadex.wto.android.AppSteps.meetingHostedBy
import com.brasadex.wto.android.AppSteps.newUserLoggedIn
import com.brasadex.wto.android.AppSteps.rows
import com.brasadex.wto.android.AppSteps.scanned
import com.brasadex.wto.android.AppSteps.startNext
import com.brasadex.wto.android.AppSteps.started
import com.brasadex.wto.android.AppSteps.waitFor
import com.brasadex.wto.android.module.meeting.MeetingFragment
import com.brasadex.wto.android.module.meeting.MeetingListDialogFragment
import com.brasadex.wto.android.module.meeting.book.BookMeetingFragment
import com.brasadex.wto.android.module.meeting.session.MeetingSessionActivity
import com.brasadex.wto.android.module.meeting.detail.file.SeeveFileManagementActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import stubserver.Store
import java.io.File

/** J10–J16: the home screen of a logged-in user, its update check, and what a scanned code starts. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class HomeJobsTest {

    private lateinit var store: Store
    private lateinit var user: Store.User

    @Before
    fun setUp() {
        store = StubServer.start().store()
        user = newUserLoggedIn(store, "Home", "134")
        grantCameraAndStorage()
    }

    @Test
    fun j10HomeOpensOnTheMeetingTabAndTabsSwitch() {
        // The last screen launch reaches within two screens must be HomeActivity, or the cast
        // fails.
        val home = AppHost.launch(maxScreens = 2).last().activity as HomeActivity
        assertTrue(shown(home) is MeetingFragment)
        // With no newer version published, the update check adds no ConfirmDialog.
        assertTrue("the released build is no update", home.supportFragmentManager.findFragmentByTag("ConfirmDialog") == null)
        val tabs = home.findViewById<BottomNavigationView>(R.id.bottomNavView)
        // Setting selectedItemId switches tabs as a tap would, and idle lets the fragment
        // transaction run.
        tabs.selectedItemId = R.id.home_book
        idle()
        assertTrue(shown(home) is BookMeetingFragment)
        tabs.selectedItemId = R.id.home_meeting
        idle()
        assertTrue(shown(home) is MeetingFragment)
    }

    @Test
    fun j17TabVisitedAgainJoinsOnce() {
        AppSteps.grantMeetingPermissions()
        // Leaving the meeting tab and coming back must not make one confirm start two sessions.
        val meeting = meetingUnderWay()
        val home = startHome()
        for (tab in listOf(R.id.home_mine, R.id.home_meeting)) {
            home.findViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId = tab
            idle()
        }
        val view = (shown(home) as MeetingFragment).requireView()
        view.findViewById<EditText>(R.id.etMeetingNum).setText(meeting.roomNo)
        view.findViewById<EditText>(R.id.etMeetingPwd).setText(meeting.password)
        view.findViewById<View>(R.id.btnConfirm).performClick()
        started(MeetingSessionActivity::class.java)
        // The second call does not wait and drains the started queue, so a duplicate session start
        // would fail the null check.
        assertNull("one tap, one session", started(MeetingSessionActivity::class.java, wait = false))
    }

    @Test
    fun j11NewerBuildOffersOrForcesTheUpdate() {
        // With "0", home offers a ConfirmDialog; the "1" version further down brings
        // ConfirmDialog2 instead.
        val optional = store.publishVersion("1.0.1_2", "0", "https://www.service.example/app-1.0.1.apk")
        try {
            val home = startHome()
            val dialog = waitFor { home.supportFragmentManager.findFragmentByTag("ConfirmDialog") as? ConfirmDialog }
            // updateDialogs keeps polling for a second, so a second dialog from a repeated check
            // would count as 2.
            assertEquals("one update check, one dialog", 1, updateDialogs(home))
            dialog.requireDialog().findViewById<View>(R.id.dialog_confirm_btn).performClick()
            // Confirming opens the update's url with ACTION_VIEW.
            val open = shadowOf(home).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, open.action)
            assertEquals(optional.url, open.dataString)
        } finally {
            store.versions.remove(optional)
        }
        val forced = store.publishVersion("1.0.2_3", "1", "https://www.service.example/app-1.0.2.apk")
        try {
            val home = startHome()
            val dialog = waitFor { home.supportFragmentManager.findFragmentByTag("ConfirmDialog") as? ConfirmDialog2 }
            assertEquals(1, updateDialogs(home))
            dialog.requireDialog().findViewById<View>(R.id.dialog_primary_button).performClick()
            assertEquals(forced.url, shadowOf(home).nextStartedActivity.dataString)
        } finally {
            store.versions.remove(forced)
        }
        // a plain dotted version, with no build number after an underscore, offers nothing
        val dotted = store.publishVersion("1.0.3", "0", "https://www.service.example/app-1.0.3.apk")
        try {
            assertEquals(0, updateDialogs(startHome()))
        } finally {
            store.versions.remove(dotted)
        }
    }

    @Test
    fun j12j13ScannedLoginCodeLogsTheOtherDeviceInAndABadCodeFails() {
        val home = startHome()
        // A code the store knows, so the login confirm succeeds and the store ties the code to
        // this user.
        val code = store.newQrCode()
        scan(home, JSONObject().put("type", 1).put("code", code).toString())
        val login = startNext(QRCodeLoginActivity::class.java)
        login.findViewById<View>(R.id.btn_login).performClick()
        waitFor { login.isFinishing }
        assertEquals(login.getString(R.string.qr_login_success), ShadowToast.getTextOfLatestToast())
        assertEquals(user.id, store.qrCodeUser(code).id)

        Thread.sleep(850) // the QR button takes one tap in 800 ms
        // An unknown code still opens the login screen. Only the confirm fails, with a toast, and
        // the screen stays open.
        scan(home, JSONObject().put("type", 1).put("code", "deadbeef").toString())
        val failed = startNext(QRCodeLoginActivity::class.java)
        failed.findViewById<View>(R.id.btn_login).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == failed.getString(R.string.qr_login_failed) }
        assertTrue(!failed.isFinishing)
    }

    @Test
    fun j14ScannedSignInCodeSignsTheUserIn() {
        val home = startHome()
        val meeting = meetingUnderWay()
        // The sign-in code carries meetingId and userId, and the store then lists the user among
        // the meeting's signedIn.
        scan(home, JSONObject().put("type", 4).put("meetingId", meeting.id).put("userId", user.id).toString())
        waitFor { meeting.signedIn.contains(user.id) }
        waitFor { ShadowToast.getTextOfLatestToast() == home.getString(R.string.wto_home_sign_in_success) }
    }

    @Test
    fun j15ScannedPushCodeSendsThePickedFileToThePanel() {
        val home = startHome()
        val panel = store.addPanel("三号会议室", "")
        scan(home, JSONObject().put("type", 24).put("pushId", panel.pushId).toString())
        // The push code opens UploadSourceDialog, and choosing the local source starts
        // SeeveFileManagementActivity for result.
        val source = waitFor { home.supportFragmentManager.fragments.filterIsInstance<UploadSourceDialog>().firstOrNull() }
        source.requireDialog().findViewById<View>(R.id.primary_loc_text).performClick()
        idle()
        val picker = shadowOf(home).nextStartedActivityForResult
        assertEquals(SeeveFileManagementActivity::class.java.name, picker.intent.component!!.className)
        // The same start is also in the plain queue and is consumed here.
        shadowOf(home).nextStartedActivity
        // A real file in the cache dir gives the upload something to read.
        val file = File(home.cacheDir, "agenda.txt").apply { writeText("agenda") }
        // The result carries code 1001 and a HashSet of file paths under "result".
        shadowOf(home).receiveResult(picker.intent, 1001, Intent().putExtra("result", hashSetOf(file.path)))
        val pushed = waitFor { panel.received.firstOrNull() }
        assertEquals("agenda.txt", pushed["fileName"])
        // The panel receives the file's name and a URL on the storage host the upload went to.
        assertTrue(pushed["fileUrl"]!!.startsWith("https://storage.example/"))
        waitFor { ShadowToast.getTextOfLatestToast() == home.getString(R.string.file_upload_success) }
    }

    @Test
    fun j16PanelCodeListsTheUsersMeetingsAndEntersOneOnThePanel() {
        val home = startHome()
        val panel = store.addPanel("四号会议室", "")
        val meeting = meetingUnderWay()
        scan(home, JSONObject().put("type", 5).put("userId", user.id).put("panelId", panel.pushId).toString())
        waitFor { home.supportFragmentManager.findFragmentByTag("MeetingListDialog") as? MeetingListDialog }
        // The list sits in a MeetingListDialogFragment inside the dialog, and its view is searched
        // for the first RecyclerView.
        val list = waitFor {
            (home.supportFragmentManager.findFragmentById(R.id.meeting_list_dialog_frag) as? MeetingListDialogFragment)
                ?.view?.let { findList(it) }
        }
        val row = waitFor { rows(list).firstOrNull { it.findViewById<TextView>(R.id.tvTheme)?.text == meeting.theme } }
        row.findViewById<View>(R.id.btnEnter).performClick()
        // Entering pushes the meeting id, room number and user to the panel, then removes the
        // dialog.
        val pushed = waitFor { panel.received.firstOrNull() }
        assertEquals(meeting.id, pushed["meetingId"])
        assertEquals(meeting.roomNo, pushed["meetingRoomNo"])
        assertEquals(user.id, pushed["userId"])
        waitFor { ShadowToast.getTextOfLatestToast() == "进入成功" }
        waitFor { home.supportFragmentManager.findFragmentByTag("MeetingListDialog") == null }
    }

    @Test
    fun j15ScannedFileLinkOpensInTheReader() {
        val home = startHome()
        // The object is put in the store first, so the scanned link points at real content.
        store.objects["agenda${user.id}.txt"] = "agenda".toByteArray()
        scan(home, "https://storage.example/agenda${user.id}.txt")
        assertEquals(WtoReaderActivity::class.java.name, waitFor { shadowOf(home).nextStartedActivity }.component!!.className)
        AppSteps.either("扫码成功", "Scanned", ShadowToast.getTextOfLatestToast()) // the scanner's success
    }

    /**
     * Builds HomeActivity with no extras, under the user logged in by setUp.
     */
    private fun startHome(): HomeActivity =
        Robolectric.buildActivity(HomeActivity::class.java).setup().get().also { idle() }

    /** The tab's QR button opens the scanner; the camera sees the code; its text returns to home. */
    private fun scan(home: HomeActivity, text: String) {
        (shown(home) as MeetingFragment).requireView().findViewById<View>(R.id.ivQrCode).performClick()
        // The QR button's click has queued the scanner start, which scanned picks up.
        scanned(home, text)
    }

    /** The update dialogs shown once every answer of the update check has come in. */
    private fun updateDialogs(home: HomeActivity): Int {
        // Polls for a full second whatever arrives, so late answers of the update check are
        // counted too.
        val end = System.currentTimeMillis() + 1000
        while (System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(10)
        }
        // Counts fragments tagged ConfirmDialog, so two dialogs from one check show as 2.
        return home.supportFragmentManager.fragments.count { it.tag == "ConfirmDialog" }
    }

    private fun shown(home: HomeActivity): Fragment =
        home.supportFragmentManager.fragments.single { it.isAdded && !it.isHidden && it.tag?.contains("-index") == true }

    /**
     * -600000 ms starts the meeting ten minutes ago, so it is under way.
     */
    private fun meetingUnderWay(): Store.Meeting = meetingHostedBy(store, user, -600_000)

    /**
     * Depth-first search for the first RecyclerView. It returns null when there is none yet, so
     * waitFor keeps polling.
     */
    private fun findList(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findList(view.getChildAt(it)) }
        else -> null
    }
}
