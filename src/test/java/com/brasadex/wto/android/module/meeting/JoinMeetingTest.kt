/*
 * Drives the meeting-joining screens and the meeting history list under Robolectric, against the
 * Store that AppSteps.server() returns. Each test seeds users and meetings in that Store and picks
 * its login state. It then opens a fragment or activity, acts on its views and waits with waitFor
 * until the asynchronous reply reaches the UI. Results are checked two ways: the extras of the
 * next activity the app started, and what the Store recorded. The Store is replaced before every
 * test, so no test sees another's meetings.
 */
package com.brasadex.wto.android.module.meeting

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.AppSteps
import com.brasadex.wto.android.AppSteps.app
import com.brasadex.wto.android.AppSteps.booked
import com.brasadex.wto.android.AppSteps.row
import com.brasadex.wto.android.AppSteps.started
import com.brasadex.wto.android.AppSteps.waitFor
import com.brasadex.wto.android.R
import com.brasadex.wto.android.bean.meeting.MeetingList
import com.brasadex.wto.android.dialog.LoadingDialog
import com.brasadex.wto.android.module.meeting.join.TempJoinMeetingActivity
import com.brasadex.wto.android.module.meeting.session.MeetingSessionActivity
import com.brasadex.wto.android.module.splash.JumpActivity
import com.brasadex.wto.android.module.user.account.AccountActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import me.drakeet.multitype.MultiTypeAdapter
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
import stubserver.Store
import java.time.Duration

/** J02, J17, J18, J19: joining a meeting booked on the stand-in server, and the meeting lists. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class JoinMeetingTest {

    /**
     * Assigned anew in grant() before each test; being lateinit, reading it earlier throws.
     */
    private lateinit var store: Store

    /**
     * Runs before every test: a fresh Store first, then the meeting permissions, so screens that
     * ask for them at start proceed without a prompt.
     */
    @Before
    fun grant() {
        store = AppSteps.server()
        AppSteps.grantMeetingPermissions()
    }

    /** J17: the Meeting tab joins by room number and password; a wrong password shows the server's error. */
    @Test
    fun meetingTabJoinsByRoomNumberAndPassword() {
        val user = AppSteps.newUserLoggedIn(store)
        // minutesFromNow = -1 makes the meeting begin a minute ago, so it is under way and can be
        // joined at once.
        val meeting = booked(store, user, "Weekly sync", minutesFromNow = -1)
        // Clearing first leaves exactly one showroom, which the wait below needs: the list must
        // settle at one row, whose name must equal the rtc_location_beijing string.
        store.showrooms.clear()
        store.showrooms[meeting.id] = "北京体验中心"

        // A bare AppCompatActivity hosts the fragment alone; commitNow attaches it synchronously,
        // so requireView works on the next line.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val tab = MeetingFragment()
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val view = tab.requireView()
        val rooms = view.findViewById<RecyclerView>(R.id.rvShow)
        waitFor { rooms.adapter!!.itemCount == 1 }
        assertEquals(app.getString(R.string.rtc_location_beijing), text(row(rooms, 0), R.id.tvName))

        view.findViewById<EditText>(R.id.etMeetingNum).setText(meeting.roomNo)
        // Picks a password sure to differ from the real one: 111111 if the meeting's password is
        // 000000, otherwise 000000.
        view.findViewById<EditText>(R.id.etMeetingPwd).setText(if (meeting.password == "000000") "111111" else "000000")
        view.findViewById<View>(R.id.btnConfirm).performClick()
        waitFor { ShadowToast.getLatestToast() != null }
        AppSteps.either("会议密码错误", "Wrong meeting password", ShadowToast.getTextOfLatestToast())
        // wait = false checks right away that the refused attempt started no session, instead of
        // waiting for one.
        assertNull(started(MeetingSessionActivity::class.java, wait = false))

        view.findViewById<EditText>(R.id.etMeetingPwd).setText(meeting.password)
        view.findViewById<View>(R.id.btnConfirm).performClick()
        val session = started(MeetingSessionActivity::class.java)!!
        assertEquals(meeting.id, session.getStringExtra("meetingId"))
        // The join is recorded on the Store side too: the user's id is among the meeting's online
        // ids.
        assertTrue(user.id in meeting.online)
        host.destroy()
    }

    /** J18: a guest who is not logged in joins with name, room number and password; an empty room number is refused. */
    @Test
    fun guestJoinsWithNameRoomNumberAndPassword() {
        // Logged out, and the meeting belongs to another new user, so the guest joining is no one
        // the app has a session for.
        AppSteps.loggedOut()
        val meeting = booked(store, AppSteps.newUser(store), "Open day", minutesFromNow = -1)

        // With type byUrl the form shows three rows; the link test below gets byRoomNum and two
        // rows.
        val screen = Robolectric.buildActivity(
            TempJoinMeetingActivity::class.java,
            Intent(app, TempJoinMeetingActivity::class.java).putExtra("type", "byUrl")
        ).setup().get()
        val fields = screen.findViewById<RecyclerView>(R.id.rvInfo)
        waitFor { fields.adapter!!.itemCount == 3 }
        // rows: room number, name, password
        input(row(fields, 1)).setText("Guest Lee")
        input(row(fields, 2)).setText(meeting.password)
        // The room-number row is still empty, so this tap must be refused with the
        // meeting_room_num_hint toast.
        screen.findViewById<View>(R.id.btnConfirm).performClick()
        waitFor { ShadowToast.getLatestToast() != null }
        assertEquals(app.getString(R.string.meeting_room_num_hint), ShadowToast.getTextOfLatestToast())

        Thread.sleep(3100) // the confirm button takes one tap per three seconds (of the clock RxJava reads)
        // a room number with no meeting is told, and no loading dialog stays behind
        input(row(fields, 0)).setText(store.newRoomNo(9))
        // Counting toasts before the tap makes the wait end on a new toast, not on the one from
        // the first attempt that is still latest.
        val toasts = ShadowToast.shownToastCount()
        screen.findViewById<View>(R.id.btnConfirm).performClick()
        waitFor { ShadowToast.shownToastCount() > toasts }
        // Idling runs whatever is queued on the main looper, so a dismissal of the loading dialog
        // has happened before the fragments are checked.
        AppSteps.idle()
        assertTrue(screen.supportFragmentManager.fragments.none { it is LoadingDialog })

        // Again past the three-second tap guard before the valid attempt.
        Thread.sleep(3100)
        input(row(fields, 0)).setText(meeting.roomNo)
        screen.findViewById<View>(R.id.btnConfirm).performClick()
        val session = started(MeetingSessionActivity::class.java)!!
        assertEquals(meeting.id, session.getStringExtra("meetingId"))
        // A guest joins as "visitor", and the typed name is the only one the Store recorded in
        // tempUsers.
        assertEquals("visitor", session.getStringExtra("role"))
        assertEquals(listOf("Guest Lee"), meeting.tempUsers.map { it.name })
    }

    /** J02: a link with meetingId opens home and the join screen filled in, which joins that meeting. */
    @Test
    fun linkOpensTheJoinScreenFilledIn() {
        // Logged in, so the link leads to the join screen rather than to login as in the next
        // test.
        val meeting = booked(store, AppSteps.newUserLoggedIn(store), "Board", minutesFromNow = -1)

        // The link carries meetingId as a query parameter; JumpActivity is expected to start
        // TempJoinMeetingActivity with type byRoomNum.
        Robolectric.buildActivity(
            JumpActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("https://www.service.example/meeting?meetingId=${meeting.id}"))
        ).setup()
        val join = started(TempJoinMeetingActivity::class.java)!!
        assertEquals("byRoomNum", join.getStringExtra("type"))

        // The Intent that started() hands back is replayed, so the join screen gets exactly the
        // extras JumpActivity set.
        val screen = Robolectric.buildActivity(TempJoinMeetingActivity::class.java, join).setup().get()
        val fields = screen.findViewById<RecyclerView>(R.id.rvInfo)
        waitFor { fields.adapter!!.itemCount == 2 }
        // The two rows are room number then password, both prefilled from the meeting the link
        // named.
        assertEquals(listOf(meeting.roomNo, meeting.password), (0..1).map { input(row(fields, it)).text.toString() })
        screen.findViewById<View>(R.id.btnConfirm).performClick()
        assertEquals(meeting.id, started(MeetingSessionActivity::class.java)!!.getStringExtra("meetingId"))
    }

    /** J02: someone not logged in who opens a link is told so and sent to the login screen. */
    @Test
    fun linkWithoutLoginGoesToTheLoginScreen() {
        AppSteps.loggedOut()
        // The id need not match any meeting; only the redirect to AccountActivity and the
        // not-logged-in toast are checked.
        Robolectric.buildActivity(
            JumpActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("https://www.service.example/meeting?meetingId=1"))
        ).setup()
        assertTrue(started(AccountActivity::class.java) != null)
        assertEquals(app.getString(R.string.wto_toast_not_logged_in), ShadowToast.getTextOfLatestToast())
    }

    /** J19: the history shows the user's meetings in the server's order, ten a page, page 2 by pulling up. */
    @Test
    fun historyShowsTheMeetingsPageByPage() {
        val user = AppSteps.newUserLoggedIn(store)
        // Twelve meetings from one to twelve hours ahead; reversed gives Meeting 12 down to
        // Meeting 1, the order the server returns and the list must show.
        val themes = (1..12).map { booked(store, user, "Meeting $it", minutesFromNow = it * 60L).theme }.reversed()

        val history = Robolectric.buildActivity(HistoryMeetingListActivity::class.java).setup().get()
        val list = history.findViewById<RecyclerView>(R.id.recyclerView)
        // At least ten, not exactly, since page 2 may already have loaded by itself; only the
        // first ten are compared.
        waitFor { list.adapter!!.itemCount >= 10 }
        assertEquals(themes.take(10), themes(list).take(10))

        // The list loads page 2 by itself when page 1 does not fill the screen, else on pulling up.
        list.scrollToPosition(9)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        pullUp(history.findViewById(R.id.refreshLayout))
        // Twelve once page 2 is appended after page 1, still in the server's order.
        waitFor { list.adapter!!.itemCount == 12 }
        assertEquals(themes, themes(list))
    }

    /** J19: Enter on a meeting under way in the records opens its session. */
    @Test
    fun historyEnterOpensTheSession() {
        val meeting = booked(store, AppSteps.newUserLoggedIn(store), "Stand-up", minutesFromNow = -1)
        val list = Robolectric.buildActivity(HistoryMeetingListActivity::class.java).setup().get().findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { list.adapter!!.itemCount == 1 }
        // The meeting began a minute ago, so its row offers btnEnter.
        row(list, 0).findViewById<View>(R.id.btnEnter).performClick()
        assertEquals(meeting.id, started(MeetingSessionActivity::class.java)!!.getStringExtra("meetingId"))
    }

    /**
     * Each form row of the join screen holds its field under etInput.
     */
    private fun input(row: View) = row.findViewById<EditText>(R.id.etInput)

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    /**
     * Reads the adapter's items, not the views, so rows off screen count too; an item that is not
     * a MeetingListReslut makes the cast throw.
     */
    private fun themes(list: RecyclerView) =
        (list.adapter as MultiTypeAdapter).items.map { (it as MeetingList.MeetingListReslut).meetingTheme }

    /** A finger drags the list up past its footer and lets go. */
    private fun pullUp(layout: SmartRefreshLayout) {
        // All four events share one down time and event time, taken from uptimeMillis as
        // MotionEvent expects.
        val now = SystemClock.uptimeMillis()
        val x = layout.width / 2f
        // The finger starts at 80% of the height: down there, a 40 px move up, then 600 px up, and
        // release at that point.
        val y = layout.height * 0.8f
        for ((action, dy) in listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to -40f,
                MotionEvent.ACTION_MOVE to -600f, MotionEvent.ACTION_UP to -600f)) {
            // Events go to the refresh layout itself, so it sees the whole gesture from the first
            // press.
            layout.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y + dy, 0))
        }
    }
}
