package com.brasadex.wto.android

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.controller.AccountController
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import stubserver.Store
import java.text.SimpleDateFormat

/** Steps the tests take through the app: start the server, log in, let requests answer, follow screens. */
object AppSteps {

    val app: Application get() = RuntimeEnvironment.getApplication()

    /** The stand-in server (one for the whole run) and its store. */
    fun server(): Store = StubServer.start().store()

    /** The camera, audio, sensor, storage and bluetooth permissions a meeting asks for, granted. */
    fun grantMeetingPermissions() = shadowOf(app).grantPermissions(*(PermissionGroups.cameraPermissions +
        PermissionGroups.audioPermissions + PermissionGroups.sensorPermissions + PermissionGroups.storagePermissions +
        PermissionGroups.bluetoothPermissions))

    fun grantContactsPermissions() = shadowOf(app).grantPermissions(*PermissionGroups.CONTACTS)

    /** A new user of the stand-in server (the store outlives a test). */
    fun newUser(store: Store, name: String = "User"): Store.User {
        val n = store.newId()
        return store.addUser("$name$n", "86", "137$n".padEnd(11, '0'), "${name.lowercase()}$n@mail.example", "pw123456")
    }

    /** A new user of the stand-in server, logged in. */
    fun newUserLoggedIn(store: Store, name: String = "User"): Store.User = newUser(store, name).also { login(it) }

    /** Logs in through the app's account controller, as the login screen does. */
    fun login(who: Store.User) {
        var done = false
        AccountController.INSTANCE.login("86", who.phone, who.password).subscribe({ done = true }, { throw it })
        waitFor { done }
    }

    /** No one is logged in (the controller outlives a test's application). */
    fun loggedOut() {
        AccountController.INSTANCE.preferences.edit().remove("wto_user_info").commit()
    }

    /** Books a meeting on the stand-in server as another client of it would. */
    fun booked(store: Store, host: Store.User, theme: String, minutesFromNow: Long): Store.Meeting {
        val begin = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis() + minutesFromNow * 60_000)
        val body = JSONObject().put("userId", host.id).put("meetingTheme", theme).put("beginTime", begin)
            .put("meetingDuration", 60).toString()
        val reply = OkHttpClient().newCall(
            Request.Builder().url("https://www.service.example/seewe/api/meeting/add")
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build()
        ).execute().use { JSONObject(it.body()!!.string()) }
        return store.meetings[reply.getJSONObject("data").getString("id")]!!
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets the app's requests run (io threads, then the main looper) until the answer is there. */
    fun <T> waitFor(answer: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            idle()
            val value = answer()
            if (value != null && value != false) {
                return value
            }
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(10)
        }
    }

    /** The next activity the app started of that class, waiting for it unless wait is false. */
    fun started(type: Class<out Activity>, wait: Boolean = true): Intent? {
        var found: Intent? = null
        val look = {
            generateSequence { shadowOf(app).nextStartedActivity }
                .firstOrNull { it.component?.className == type.name }?.also { found = it }
            found != null
        }
        if (wait) waitFor(look) else { idle(); look() }
        return found
    }

    /** The row at position, the list laid out on a phone-sized screen. */
    fun row(list: RecyclerView, position: Int): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** A text the app shows, in whichever language the server or the app answered. */
    fun either(zh: String, en: String, actual: CharSequence?) =
        assertTrue("expected $zh or $en, was $actual", actual.toString() == zh || actual.toString() == en)
}
