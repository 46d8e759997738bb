/*
 * Process-wide entry point for push. Its companion holds one listener and one provider, and the
 * provider defaults to JPush. Receivers call the notify functions, which forward to the registered
 * listener and do nothing while none is set. init, getRegistrationId and setDebugMode delegate to
 * the provider.
 */
package me.lorvilia.lib.push

import android.content.Context
import me.lorvilia.lib.push.jpush.JPushProvider

class PushManager {

    companion object {

        private var listener: PushListener? = null
        private var provider: PushProvider = JPushProvider()

        /**
         * A later registration replaces the earlier listener, because only one is kept.
         */
        fun registerListener(pushListener: PushListener) {
            listener = pushListener
        }

        fun notifyTokenReceived(token: String) = listener?.onTokenReceived(token)

        fun notifyMessageReceived(message: String, title: String) =
            listener?.onMessageReceived(message, title)

        fun notifyNotificationArrived(pushNotification: PushNotification) =
            listener?.onNotificationArrived(pushNotification)

        fun notifyNotificationOpened(pushNotification: PushNotification) =
            listener?.onNotificationOpened(pushNotification)

        fun init(context: Context, map: Map<String, Any> = emptyMap()) =
            provider.init(context)

        fun getRegistrationId(context: Context): String =
            provider.getRegistrationId(context)

        fun setDebugMode(debugMode: Boolean) =
            provider.setDebugMode(debugMode)

    }

}
