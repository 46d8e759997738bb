/*
 * Chat message data; MessageConverter fills timestamp in milliseconds.
 */
package com.brasadex.wto.android.im

data class Message(
    val timestamp: Long,
    var sender: String = "",
    var content: String = "",
    var senderId: String = "",
    var icon: String = ""
)
