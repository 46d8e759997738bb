package com.brasadex.wto.android.module.message

import android.app.Application
import android.os.Looper
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver
import com.brasadex.wto.android.controller.AccountController
import com.brasadex.wto.android.controller.PushController
import com.brasadex.wto.android.db.WtoDatabase
import com.brasadex.wto.android.db.message.WtoMsg
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.util.concurrent.Executors

/** What the message tests share: the logged-in demo user, pushes handed in as JPush does, waiting. */
object PushSupport {

    val app: Application get() = RuntimeEnvironment.getApplication()

    /** Logs the stand-in server's demo user in through AccountController, as the login screen does. */
    fun login() {
        StubServer.start()
        var done = false
        AccountController.INSTANCE.login("86", "13900000000", "wto123456").subscribe({ done = true }, { throw it })
        await { done }
    }

    /**
     * Hands a notification in through the JPush stand-in, extras as the backend sends them, and for a
     * logged-in user waits until it is counted: pushes come one after another, as from the service.
     */
    fun push(id: Int, title: String, vararg extras: Pair<String, String>) {
        val counted = PushController.instance.msgNum + 1
        JPushMessageReceiver.deliverNotification(app, NotificationMessage().apply {
            appkey = "wto"
            notificationId = id
            notificationTitle = title
            notificationContent = title
            notificationExtras = JSONObject(extras.toMap()).toString()
        })
        if (AccountController.INSTANCE.isLoggedIn()) await { PushController.instance.msgNum == counted }
    }

    /** The rows of the user's message database (Room refuses the main thread). */
    fun rows(): List<WtoMsg> =
        Executors.newSingleThreadExecutor().submit<List<WtoMsg>> { WtoDatabase.instance.wtoMsgDao.queryMessages("") }.get()

    /** Runs the main looper until condition holds (background work posts back to it). */
    fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
