/*
 * Callbacks an app implements to receive push tokens, custom messages, and notification arrival
 * and open events.
 */
package me.lorvilia.lib.push

interface PushListener {
    fun onTokenReceived(token: String)
    fun onMessageReceived(message: String, title: String)
    fun onNotificationArrived(pushNotification: PushNotification)
    fun onNotificationOpened(pushNotification: PushNotification)
}
