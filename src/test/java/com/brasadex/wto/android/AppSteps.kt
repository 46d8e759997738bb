/*
 * Gives Robolectric tests shared steps against the in-process stub server: making and logging in
 * users, booking meetings, granting permissions, and following the activities and scans the app
 * starts. Most steps end by draining the main looper. waitFor is the loop the rest lean on: it
 * runs due looper work, polls a condition and fails after ten seconds. The Store from server()
 * persists across tests, so helpers draw fresh ids from newId to keep users, phone numbers and
 * meetings apart. AccountController.INSTANCE is shared across tests too, which is why login checks
 * the resulting user id and loggedOut clears its saved user.
 */
package com.brasadex.wto.android

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.controller.AccountController
import com.brasadex.wto.android.module.WtoCaptureActivity
import com.brasadex.wto.android.module.user.panel.QrCodeUtils
import com.king.zxing.CaptureHelper
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.Store
import stubserver.StubServer

/** Steps the tests take through the app: a new user logged in, let requests answer, follow screens. */
object AppSteps {

    /**
     * Read on each access rather than kept, since Robolectric builds a new Application for every
     * test.
     */
    val app: Application get() = RuntimeEnvironment.getApplication()

    /** The stand-in server's store (the server starts once; the store outlives a test). */
    fun server(): Store = StubServer.start().store()

    /** A new user registered on the stand-in server, logged in; setUp runs before the login. */
    fun newUserLoggedIn(store: Store, name: String = "User", phonePrefix: String = "137", setUp: (Store.User) -> Unit = {}): Store.User {
        val user = newUser(store, name, phonePrefix)
        // setUp runs before login, so whatever it changes on the user is already in the store when
        // the app logs in.
        setUp(user)
        login(user)
        return user
    }

    /** A new user of the stand-in server, with a phone number (the prefix, then zeros and n) and mail address of its own. */
    fun newUser(store: Store, name: String = "User", phonePrefix: String = "137"): Store.User {
        // Worked example: prefix "137" and n = 42 pads "42" to 11 - 3 = 8 characters, giving the
        // 11-digit phone "13700000042". A fresh n keeps phone, name and the lowercased mail
        // unique.
        val n = store.newId()
        return store.addUser("$name$n", "86", phonePrefix + "$n".padStart(11 - phonePrefix.length, '0'), "$name$n@mail.example".lowercase(), "pw123456")
    }

    /** Logs in through the app's account controller, as the login screen does. */
    fun login(who: Store.User) {
        var done = false
        // done turns true only on success, and waitFor keeps draining the looper until the
        // subscription delivers it.
        AccountController.INSTANCE.login("86", who.phone, who.password).subscribe({ done = true }, { throw it })
        waitFor { done }
        // Confirms the controller now holds this user and not one from an earlier login.
        assertEquals(who.id, AccountController.INSTANCE.userInfo!!.id)
    }

    /** No one is logged in (the controller outlives a test's application). */
    fun loggedOut() {
        // commit writes synchronously, so the removal holds before the next step reads the
        // preferences.
        AccountController.INSTANCE.preferences.edit().remove("wto_user_info").commit()
    }

    /** The user has allowed the camera and storage. */
    fun grantCameraAndStorage() = shadowOf(app).grantPermissions(
        Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    /** The camera, audio, sensor, storage and bluetooth permissions a meeting asks for, granted. */
    fun grantMeetingPermissions() = shadowOf(app).grantPermissions(*(PermissionGroups.cameraPermissions +
        PermissionGroups.audioPermissions + PermissionGroups.sensorPermissions + PermissionGroups.storagePermissions +
        PermissionGroups.bluetoothPermissions))

    fun grantContactsPermissions() = shadowOf(app).grantPermissions(*PermissionGroups.CONTACTS)

    /** A meeting the host booked on the stand-in server, beginning startsIn ms from now (negative: under way). */
    fun meetingHostedBy(store: Store, host: Store.User, startsIn: Long): Store.Meeting = Store.Meeting().apply {
        // The meeting is written straight into the store, so no app request is involved in
        // creating it.
        id = store.newId()
        theme = "周会$id"
        // Example: id 42 gives "942" padded on the right to "942000000", nine characters for a
        // short id.
        roomNo = "9$id".padEnd(9, '0')
        password = "123456"
        // A negative startsIn puts the start in the past; for example, -600000 starts it ten
        // minutes ago.
        beginTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(System.currentTimeMillis() + startsIn))
        createTime = beginTime
        duration = 60
        userId = host.id
        roomToken = ""
        groupId = ""
        members[host.id] = "1"
    }.also { store.meetings[it.id] = it }

    /** Books a meeting on the stand-in server as another client of it would (room token, IM group). */
    fun booked(store: Store, host: Store.User, theme: String, minutesFromNow: Long): Store.Meeting {
        // minutesFromNow becomes milliseconds; 30 minutes adds 1,800,000 ms to the current time.
        val begin = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis() + minutesFromNow * 60_000)
        val body = JSONObject().put("userId", host.id).put("meetingTheme", theme).put("beginTime", begin)
            .put("meetingDuration", 60).toString()
        // The call blocks on execute. The reply's data.id is then looked up in the store, so the
        // meeting must exist there after the request; a missing id fails on the !!.
        val reply = OkHttpClient().newCall(
            Request.Builder().url("https://www.service.example/seewe/api/meeting/add")
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build()
        ).execute().use { JSONObject(it.body()!!.string()) }
        return store.meetings[reply.getJSONObject("data").getString("id")]!!
    }

    /**
     * Runs everything due on the main looper without advancing its clock.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Lets the app's requests run (io threads, then the main looper) until the answer is there; with
     * moveClock the looper's clock moves on with the time waited, so delayed work runs too.
     */
    fun <T> waitFor(moveClock: Boolean = false, answer: () -> T?): T {
        // The deadline uses the wall clock, because the looper's clock only moves when it is told
        // to.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            // With moveClock, each pass advances the looper clock by 10 ms, so postDelayed work
            // due within the time waited gets to run.
            if (moveClock) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)) else idle()
            val value = answer()
            // false counts as not yet, so Boolean conditions can be passed directly. Any other
            // non-null value, such as 0, ends the wait.
            if (value != null && value != false) {
                return value
            }
            // After the deadline the assertion fails; before it, a 10 ms sleep gives io threads
            // time to post their results.
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(10)
        }
    }

    /** The activity the app started last (Robolectric keeps one queue for all), of the given type, built from its intent. */
    fun <T : Activity> startNext(type: Class<T>): T {
        // nextStartedActivity removes the intent from the queue, so each call sees the start after
        // the previous one.
        val intent = waitFor { shadowOf(app).nextStartedActivity }
        assertEquals(type.name, intent.component!!.className)
        // Builds the activity from the recorded intent through create, start and resume, then
        // drains the looper so its first requests are posted.
        return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
    }

    /** The scanner that `from` started sees a QR code of text; its result goes back to `from`. */
    fun scanned(from: Activity, text: String) {
        // Drains first so the click that opened the scanner has queued its start.
        idle()
        // Empties the for-result queue of from and keeps the single scanner request; single fails
        // on none or on more than one.
        val request = generateSequence { shadowOf(from).nextStartedActivityForResult }.toList()
            .single { it.intent.component?.className == WtoCaptureActivity::class.java.name }
        // The same start also sits in the plain started queue. It is removed there when it is
        // next, so later startNext calls don't meet the scanner.
        if (shadowOf(from).peekNextStartedActivity()?.filterEquals(request.intent) == true) shadowOf(from).nextStartedActivity
        // The QR image of text, 400 by 400 pixels, goes into CaptureHelper.CAMERA_FRAME. The
        // finally clears it so later captures don't see this code.
        CaptureHelper.CAMERA_FRAME = QrCodeUtils.createQrCode(text, 400, 400)
        val capture = try {
            Robolectric.buildActivity(WtoCaptureActivity::class.java, request.intent).setup().get()
        } finally {
            CaptureHelper.CAMERA_FRAME = null
        }
        // The scanner must have decoded the frame and finished during setup. Its result code and
        // intent are then delivered to from.
        assertTrue(capture.isFinishing)
        shadowOf(from).receiveResult(request.intent, shadowOf(capture).resultCode, shadowOf(capture).resultIntent)
        idle()
    }

    /** The rows the list shows on a phone-sized screen. */
    fun rows(list: RecyclerView): List<View> {
        // Lays out at 1080 by 1920, so only the rows fitting that height are bound. Rows below it
        // are not children and are not returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** The next activity the app started of that class, waiting for it unless wait is false. */
    fun started(type: Class<out Activity>, wait: Boolean = true): Intent? {
        var found: Intent? = null
        // look drains the whole started queue and keeps the first match. Non-matching intents are
        // consumed, and found stays set across polls.
        val look = {
            generateSequence { shadowOf(app).nextStartedActivity }
                .firstOrNull { it.component?.className == type.name }?.also { found = it }
            found != null
        }
        // Without waiting, the looper is drained once and only what is already queued counts, so
        // null means no such start.
        if (wait) waitFor(answer = look) else { idle(); look() }
        return found
    }

    /** The row at position, the list laid out on a phone-sized screen. */
    fun row(list: RecyclerView, position: Int): View {
        // The 4000-pixel height binds more rows than rows() does; the !! fails if position still
        // lies past them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** A text the app shows, in whichever language the server or the app answered. */
    fun either(zh: String, en: String, actual: CharSequence?) =
        assertTrue("expected $zh or $en, was $actual", actual.toString() == zh || actual.toString() == en)
}
