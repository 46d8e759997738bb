package com.brasadex.wto.android.controller

import com.brasadex.wto.android.WtoApp
import com.brasadex.wto.android.module.home.HomeActivity
import logging.util.Logger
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
        Logger.log("onTokenReceive:$token")
    }

    override fun onNotificationArrived(pushNotification: PushNotification) {
        Logger.log("onNotificationReceive:$pushNotification \n  ${pushNotification.notificationTitle} \n  ${pushNotification.notificationExtras}")
        pushController.handlePushMessage(pushNotification.notificationTitle, pushNotification.notificationExtras)
    }

    override fun onNotificationOpened(pushNotification: PushNotification) {
        Logger.log("onNotificationOpen:$pushNotification")
        HomeActivity.start(WtoApp.application)
    }

    /**
     * The arguments are swapped into handlePushMessage's (title, content) order.
     */
    override fun onMessageReceived(message: String, title: String) {
        Logger.log("onMsgReceive:$message")
        pushController.handlePushMessage(title, message)
    }
}
