/*
 * Shared helpers for the message tests. push feeds a notification through the JPush receiver's
 * static entry point and, for a logged-in user, waits for PushController to count it. rows reads
 * the current user's stored messages back.
 */
package com.brasadex.wto.android.module.message

import android.app.Application
import com.brasadex.wto.android.AppSteps.waitFor
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver
import com.brasadex.wto.android.controller.AccountController
import com.brasadex.wto.android.controller.PushController
import com.brasadex.wto.android.db.WtoDatabase
import com.brasadex.wto.android.db.message.WtoMsg
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Executors

/** What the message tests share: pushes handed in as JPush does, the rows they leave. */
object PushSupport {

    val app: Application get() = RuntimeEnvironment.getApplication()

    /**
     * Hands a notification in through the JPush stand-in, extras as the backend sends them, and for a
     * logged-in user waits until it is counted: pushes come one after another, as from the service.
     */
    fun push(id: Int, title: String, vararg extras: Pair<String, String>) {
        // Taken before delivery, so the wait below targets exactly one more message.
        val counted = PushController.instance.msgNum + 1
        JPushMessageReceiver.deliverNotification(app, NotificationMessage().apply {
            appkey = "wto"
            notificationId = id
            notificationTitle = title
            notificationContent = title
            // The extras go in as a single JSON object string; a key given twice keeps its last
            // value.
            notificationExtras = JSONObject(extras.toMap()).toString()
        })
        // Pushes that arrive while logged out are not counted, so waiting for them would never
        // end.
        if (AccountController.INSTANCE.isLoggedIn()) waitFor { PushController.instance.msgNum == counted }
    }

    /** The rows of the user's message database (Room refuses the main thread). */
    fun rows(): List<WtoMsg> =
        Executors.newSingleThreadExecutor().submit<List<WtoMsg>> { WtoDatabase.instance.wtoMsgDao.queryMessages("") }.get()
}
