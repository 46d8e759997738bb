/*
 * Starts screens that no other screen opens, each with the extras its class reads, and checks the
 * one thing each visibly does. open() builds an activity through its whole setup and then drains
 * the main looper, so posted work has run before any assertion. Most tests need no server. The
 * member-editing test starts a stub server, creates a host and a colleague in one company, logs
 * the host in, and checks that the meeting's members in the store change.
 */
package com.brasadex.wto.android.orphans

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.AppSteps
import com.brasadex.wto.android.MainActivity
import com.brasadex.wto.android.R
import com.brasadex.wto.android.module.home.TextActivity
import com.brasadex.wto.android.module.home.WebActivity
import com.brasadex.wto.android.module.meeting.book.time.BookTimeSelectFragment
import com.brasadex.wto.android.module.meeting.book.time.NewBookTimeSelectActivity
import com.brasadex.wto.android.module.meeting.detail.member.EditMemberActivity
import com.brasadex.wto.android.module.meeting.join.JoinMeetingActivity
import com.brasadex.wto.android.module.meeting.session.FullViewActivity
import com.brasadex.wto.lib.video.session.model.RTCModel
import com.brasadex.wto.android.module.user.msg.notice.MsgNoticeSettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

/** The screens nothing in the app starts, each started as its class allows. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class OrphanScreensTest {

    /**
     * Builds the activity with the given intent, runs it through setup, then drains the main
     * looper so posted work has run before the caller looks at views.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent = Intent()): T =
        Robolectric.buildActivity(type, intent).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun layoutOnlyScreensShowTheirLayout() {
        for (type in listOf(MainActivity::class.java, TextActivity::class.java, MsgNoticeSettingActivity::class.java)) {
            val content = open(type).findViewById<ViewGroup>(android.R.id.content)
            // The class's simple name is the failure message, so a failing run names the screen
            // whose content stayed empty.
            assertTrue(type.simpleName, content.childCount > 0)
        }
    }

    @Test
    fun fullViewShowsTheVideoOrTheBoard() {
        // the session's extras, as the session screen has them
        val session = Intent().putExtra("rtcModel", RTCModel()).putExtra("roomToken", "room-1").putExtra("meetingId", "1")
        val video = open(FullViewActivity::class.java, Intent(session).putExtra("isSurface", true))
        assertEquals(android.view.View.VISIBLE, video.findViewById<android.view.View>(R.id.surfaceView).visibility)
        // Without isSurface the screen shows the board, and its frame then has exactly one child.
        val board = open(FullViewActivity::class.java, session)
        assertEquals(1, board.findViewById<ViewGroup>(R.id.whiteBoardFrameLayout).childCount)
    }

    @Test
    fun webScreenLoadsTheGivenUrl() {
        val web = open(WebActivity::class.java, Intent().putExtra("url", "https://www.portal.example/help"))
        // The web view's shadow records the last URL loaded, which must be the url extra
        // unchanged.
        assertEquals("https://www.portal.example/help", shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun timeSelectScreenHostsTheTimeSelection() {
        val screen: FragmentActivity = open(NewBookTimeSelectActivity::class.java)
        // The time selection is found by its fragment tag, and the check also requires its type.
        assertTrue(screen.supportFragmentManager.findFragmentByTag("NewBookTimeSelectedFragment") is BookTimeSelectFragment)
    }

    @Test
    fun joinScreenAsksForRoomNumberThenPassword() {
        val join = open(JoinMeetingActivity::class.java)
        // With the room number empty, confirming only asks for the room number.
        join.findViewById<android.view.View>(R.id.btnConfirm).performClick()
        assertEquals(join.getString(R.string.join_meeting_room_num_prompt), ShadowToast.getTextOfLatestToast())
        join.findViewById<EditText>(R.id.etRoomNum).setText("123456")
        // Once a room number is entered, the same button asks for the password next.
        join.findViewById<android.view.View>(R.id.btnConfirm).performClick()
        assertEquals(join.getString(R.string.join_meeting_room_pwd_prompt), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun editMembersAddsACheckedColleagueToTheMeeting() {
        val store = StubServer.start().store()
        // A fresh id from the store makes names, phones and emails unique to this run.
        val n = store.newId()
        // padEnd fills the phone to 11 digits with zeros, so id 42 gives 13742000000.
        val host = store.addUser("Host$n", "86", "137$n".padEnd(11, '0'), "host$n@mail.example", "pw123456")
        val colleague = store.addUser("Colleague$n", "86", "136$n".padEnd(11, '0'), "colleague$n@mail.example", "pw123456")
        // Adds the colleague to the host's company, so the colleague appears in the host's member
        // list.
        store.addCompany("Company$n", host).members[colleague.id] = "1"
        AppSteps.login(host)
        val meeting = AppSteps.meetingHostedBy(store, host, 3_600_000)

        // The meeting id tells the screen which meeting to edit, and the selected extra is an
        // empty JSON array.
        val edit = open(EditMemberActivity::class.java, Intent().putExtra("meetingId", meeting.id).putExtra("selected", "[]"))
        // Waits until the member list has loaded and returns the colleague's row, found by name.
        val row = AppSteps.waitFor {
            AppSteps.rows(edit.findViewById(R.id.rvMembers)).firstOrNull { it.findViewById<TextView>(R.id.tvName).text == colleague.name }
        }
        // checked, unchecked and checked again: still added, not added and then deleted
        repeat(3) { row.findViewById<android.view.View>(R.id.checkbox).performClick() }
        edit.findViewById<android.view.View>(R.id.btnConfirm).performClick()
        AppSteps.waitFor { edit.isFinishing }
        // The server's meeting now has the colleague, so the result of the three taps was an add.
        assertTrue(meeting.members.containsKey(colleague.id))
    }
}
