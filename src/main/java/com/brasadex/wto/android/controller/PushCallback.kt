package com.brasadex.wto.android.controller

import com.brasadex.wto.android.WtoApp
import com.brasadex.wto.android.module.home.HomeActivity
import timber.log.Timber
import me.lorvilia.lib.push.PushListener
import me.lorvilia.lib.push.PushNotification

/**
 * Both message paths feed handlePushMessage, whose content must be JSON for MessageFeild.
 */
class PushCallback(private val pushController: PushController) : PushListener {
    /**
     * The token is only logged, not stored.
     */
    override fun onTokenReceived(token: String) {
        Timber.d("onTokenReceive:$token")
    }

    override fun onNotificationArrived(pushNotification: PushNotification) {
        Timber.d("onNotificationReceive:$pushNotification \n  ${pushNotification.notificationTitle} \n  ${pushNotification.notificationExtras}")
        pushController.handlePushMessage(pushNotification.notificationTitle, pushNotification.notificationExtras)
    }

    override fun onNotificationOpened(pushNotification: PushNotification) {
        Timber.d("onNotificationOpen:$pushNotification")
        HomeActivity.start(WtoApp.application)
    }

    /**
     * The arguments are swapped into handlePushMessage's (title, content) order.
     */
    override fun onMessageReceived(message: String, title: String) {
        Timber.d("onMsgReceive:$message")
        pushController.handlePushMessage(title, message)
    }
}
