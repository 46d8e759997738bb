package com.brasadex.wto.android.module.meeting

import android.app.Activity
import android.app.Application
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
import com.brasadex.wto.android.PermissionGroups
import com.brasadex.wto.android.R
import com.brasadex.wto.android.bean.meeting.MeetingList
import com.brasadex.wto.android.controller.AccountController
import com.brasadex.wto.android.module.meeting.join.TempJoinMeetingActivity
import com.brasadex.wto.android.module.meeting.session.MeetingSessionActivity
import com.brasadex.wto.android.module.splash.JumpActivity
import com.brasadex.wto.android.module.user.account.AccountActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import me.drakeet.multitype.MultiTypeAdapter
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import stubserver.Store
import java.text.SimpleDateFormat
import java.time.Duration

/** J02, J17, J18, J19: joining a meeting booked on the stand-in server, and the meeting lists. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class JoinMeetingTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()
    private lateinit var store: Store

    @Before
    fun grant() {
        store = StubServer.start().store()
        val all = PermissionGroups.cameraPermissions + PermissionGroups.audioPermissions +
            PermissionGroups.sensorPermissions + PermissionGroups.storagePermissions
        shadowOf(app).grantPermissions(*all)
    }

    /** J17: the Meeting tab joins by room number and password; a wrong password shows the server's error. */
    @Test
    fun meetingTabJoinsByRoomNumberAndPassword() {
        val userId = login()
        val meeting = book(userId, "Weekly sync", minutesFromNow = -1)
        store.showrooms[meeting.id] = "北京体验中心"

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val tab = MeetingFragment()
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val view = tab.requireView()
        val rooms = view.findViewById<RecyclerView>(R.id.rvShow)
        await { rooms.adapter!!.itemCount == 1 }
        assertEquals(app.getString(R.string.rtc_location_beijing), text(row(rooms, 0), R.id.tvName))

        view.findViewById<EditText>(R.id.etMeetingNum).setText(meeting.roomNo)
        view.findViewById<EditText>(R.id.etMeetingPwd).setText(if (meeting.password == "000000") "111111" else "000000")
        view.findViewById<View>(R.id.btnConfirm).performClick()
        await { ShadowToast.getLatestToast() != null }
        assertEquals("会议密码错误", ShadowToast.getTextOfLatestToast())
        assertNull(started(MeetingSessionActivity::class.java, wait = false))

        view.findViewById<EditText>(R.id.etMeetingNum).setText(meeting.roomNo)
        view.findViewById<EditText>(R.id.etMeetingPwd).setText(meeting.password)
        view.findViewById<View>(R.id.btnConfirm).performClick()
        val session = started(MeetingSessionActivity::class.java)!!
        assertEquals(meeting.id, session.getStringExtra("meetingId"))
        assertTrue(userId in meeting.online)
        host.destroy()
    }

    /** J18: a guest who is not logged in joins with name, room number and password; an empty room number is refused. */
    @Test
    fun guestJoinsWithNameRoomNumberAndPassword() {
        val meeting = book(store.userByPhone("86", "13900000000").id, "Open day", minutesFromNow = -1)

        val screen = Robolectric.buildActivity(
            TempJoinMeetingActivity::class.java,
            Intent(app, TempJoinMeetingActivity::class.java).putExtra("type", "byUrl")
        ).setup().get()
        val fields = screen.findViewById<RecyclerView>(R.id.rvInfo)
        await { fields.adapter!!.itemCount == 3 }
        // rows: room number, name, password
        input(row(fields, 1)).setText("Guest Lee")
        input(row(fields, 2)).setText(meeting.password)
        screen.findViewById<View>(R.id.btnConfirm).performClick()
        await { ShadowToast.getLatestToast() != null }
        assertEquals(app.getString(R.string.meeting_room_num_hint), ShadowToast.getTextOfLatestToast())

        SystemClock.sleep(3100) // the confirm button takes one tap per three seconds
        input(row(fields, 0)).setText(meeting.roomNo)
        screen.findViewById<View>(R.id.btnConfirm).performClick()
        val session = started(MeetingSessionActivity::class.java)!!
        assertEquals(meeting.id, session.getStringExtra("meetingId"))
        assertEquals("visitor", session.getStringExtra("role"))
        assertEquals(listOf("Guest Lee"), meeting.tempUsers.map { it.name })
    }

    /** J02: a link with meetingId opens home and the join screen filled in, which joins that meeting. */
    @Test
    fun linkOpensTheJoinScreenFilledIn() {
        val meeting = book(login(), "Board", minutesFromNow = -1)

        Robolectric.buildActivity(
            JumpActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("https://www.service.example/meeting?meetingId=${meeting.id}"))
        ).setup()
        val join = started(TempJoinMeetingActivity::class.java)!!
        assertEquals("byRoomNum", join.getStringExtra("type"))

        val screen = Robolectric.buildActivity(TempJoinMeetingActivity::class.java, join).setup().get()
        val fields = screen.findViewById<RecyclerView>(R.id.rvInfo)
        await { fields.adapter!!.itemCount == 2 }
        assertEquals(listOf(meeting.roomNo, meeting.password), (0..1).map { input(row(fields, it)).text.toString() })
        screen.findViewById<View>(R.id.btnConfirm).performClick()
        assertEquals(meeting.id, started(MeetingSessionActivity::class.java)!!.getStringExtra("meetingId"))
    }

    /** J02: someone not logged in who opens a link is told so and sent to the login screen. */
    @Test
    fun linkWithoutLoginGoesToTheLoginScreen() {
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
        val userId = login()
        val themes = (1..12).map { book(userId, "Meeting $it", minutesFromNow = it * 60L).theme }.reversed()

        val history = Robolectric.buildActivity(HistoryMeetingListActivity::class.java).setup().get()
        val list = history.findViewById<RecyclerView>(R.id.recyclerView)
        await { list.adapter!!.itemCount == 10 }
        assertEquals(themes.take(10), themes(list))

        list.scrollToPosition(9)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        pullUp(history.findViewById(R.id.refreshLayout))
        await { list.adapter!!.itemCount == 12 }
        assertEquals(themes, themes(list))
    }

    private fun login(): String {
        var done = false
        AccountController.INSTANCE.login("86", "13900000000", "wto123456").subscribe({ done = true }, { throw it })
        await { done }
        return AccountController.INSTANCE.getUserInfo2().id
    }

    /** Books a meeting on the stand-in server as another client of it would. */
    private fun book(userId: String, theme: String, minutesFromNow: Long): Store.Meeting {
        val begin = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis() + minutesFromNow * 60_000)
        val body = JSONObject().put("userId", userId).put("meetingTheme", theme).put("beginTime", begin)
            .put("meetingDuration", 60).toString()
        val reply = OkHttpClient().newCall(
            Request.Builder().url("https://www.service.example/seewe/api/meeting/add")
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build()
        ).execute().use { JSONObject(it.body()!!.string()) }
        return store.meetings[reply.getJSONObject("data").getString("id")]!!
    }

    private fun row(list: RecyclerView, position: Int): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun input(row: View) = row.findViewById<EditText>(R.id.etInput)

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    private fun themes(list: RecyclerView) =
        (list.adapter as MultiTypeAdapter).items.map { (it as MeetingList.MeetingListReslut).meetingTheme }

    /** The next activity the app started of that class, waiting for it unless wait is false. */
    private fun started(type: Class<out Activity>, wait: Boolean = true): Intent? {
        var found: Intent? = null
        val look = {
            generateSequence { shadowOf(app).nextStartedActivity }
                .firstOrNull { it.component?.className == type.name }?.also { found = it }
            found != null
        }
        if (wait) await(look) else { shadowOf(Looper.getMainLooper()).idle(); look() }
        return found
    }

    /** A finger drags the list up past its footer and lets go. */
    private fun pullUp(layout: SmartRefreshLayout) {
        val now = SystemClock.uptimeMillis()
        val x = layout.width / 2f
        val y = layout.height * 0.8f
        for ((action, dy) in listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to -40f,
                MotionEvent.ACTION_MOVE to -600f, MotionEvent.ACTION_UP to -600f)) {
            layout.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y + dy, 0))
        }
    }

    /** Runs the main looper until condition holds (requests come back to it from the IO threads). */
    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
