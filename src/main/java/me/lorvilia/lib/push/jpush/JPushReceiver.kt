/*
 * Receives callbacks from the JPush SDK and relays them to PushManager. Notification arrival and
 * open events are copied field by field into a PushNotification and sent to the matching notify
 * function. During the copy, notificationContent becomes notificationMsg. A registration id is
 * forwarded as a token. Custom messages are handed only to the base class.
 */
package me.lorvilia.lib.push.jpush

import android.content.Context
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver
import me.lorvilia.lib.push.PushManager
import me.lorvilia.lib.push.PushNotification

class JPushReceiver : JPushMessageReceiver() {

    override fun onMessage(context: Context?, message: CustomMessage?) {
        super.onMessage(context, message)
    }

    override fun onNotifyMessageArrived(context: Context?, message: NotificationMessage?) {
        super.onNotifyMessageArrived(context, message)

        // A null message is ignored, so listeners get no arrival event for it.
        message?.run {
            val pushNotification = PushNotification(
                appkey = appkey,
                notificationId = notificationId,
                notificationTitle = notificationTitle,
                notificationMsg = notificationContent,
                notificationExtras = notificationExtras
            )

            PushManager.notifyNotificationArrived(pushNotification)
        }
    }

    override fun onNotifyMessageOpened(context: Context?, message: NotificationMessage?) {
        super.onNotifyMessageOpened(context, message)

        // As with arrival, a null message produces no open event.
        message?.run {
            val pushNotification = PushNotification(
                appkey = appkey,
                notificationId = notificationId,
                notificationTitle = notificationTitle,
                notificationMsg = notificationContent,
                notificationExtras = notificationExtras
            )

            PushManager.notifyNotificationOpened(pushNotification)
        }
    }

    override fun onRegister(context: Context?, s: String?) {
        super.onRegister(context, s)

        // Null or empty ids are skipped, so listeners only ever see a non-empty token.
        if (!s.isNullOrEmpty()) {
            PushManager.notifyTokenReceived(s)
        }
    }

}
