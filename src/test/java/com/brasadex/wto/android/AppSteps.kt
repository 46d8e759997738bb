package com.brasadex.wto.android

import android.os.Looper
import com.brasadex.wto.android.controller.AccountController
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import stubserver.Store
import java.text.SimpleDateFormat
import java.time.Duration

/** Steps the area tests take through the app: log in, let requests answer, book on the stand-in server. */
object AppSteps {

    /** A new user of the stand-in server (the store outlives a test), logged in. */
    fun newUserLoggedIn(store: Store, name: String, phonePrefix: String): Store.User {
        val user = newUser(store, name, phonePrefix)
        login(user)
        return user
    }

    /** A new user of the stand-in server, not logged in here (someone on another device). */
    fun newUser(store: Store, name: String, phonePrefix: String): Store.User {
        val n = store.newId()
        return store.addUser("$name$n", "86", "$phonePrefix$n".padEnd(11, '0'), "$name$n@mail.example".lowercase(), "pw123456")
    }

    /** Logs in through the app's account controller, as the login screen does. */
    fun login(who: Store.User) {
        var done = false
        AccountController.INSTANCE.login("86", who.phone, who.password).subscribe({ done = true }, { throw it })
        waitFor { done }
    }

    /** Books a meeting that has begun, as another client of the stand-in server would. */
    fun bookStartedMeeting(store: Store, host: Store.User, theme: String): Store.Meeting {
        val begin = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis() - 60_000)
        val body = JSONObject().put("userId", host.id).put("meetingTheme", theme).put("beginTime", begin)
            .put("meetingDuration", 60).toString()
        val reply = OkHttpClient().newCall(
            Request.Builder().url("https://www.service.example/seewe/api/meeting/add")
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build()
        ).execute().use { JSONObject(it.body()!!.string()) }
        return store.meetings[reply.getJSONObject("data").getString("id")]!!
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Lets the app's requests run (io threads, then the main looper) until the answer is there; the
     * looper's clock moves on with the time waited, so delayed work runs too.
     */
    fun <T> waitFor(answer: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            val value = answer()
            if (value != null && value != false) {
                return value
            }
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(10)
        }
    }
}
