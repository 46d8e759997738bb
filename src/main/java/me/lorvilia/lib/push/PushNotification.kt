/*
 * Value object that carries one notification's fields from the push SDK to listeners. Empty
 * strings and an id of -1 stand for absent values, and toString prints every field.
 */
package me.lorvilia.lib.push

data class PushNotification(
        val appkey: String = "",
        val notificationId: Int = -1,
        val notificationTitle: String = "",
        val notificationMsg: String = "",
        val notificationExtras: String = ""
) {
    override fun toString(): String {
        return "PushNotification(appkey=${appkey}, notificationId=${notificationId}, notificationTitle=${notificationTitle}, notificationMsg=${notificationMsg}, notificationExtras=$notificationExtras)"
    }
}
