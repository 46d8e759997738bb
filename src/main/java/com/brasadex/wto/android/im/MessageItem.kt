/*
 * List entry pairing a Message with a mutable selected flag, subclassed for sent and received
 * entries.
 */
package com.brasadex.wto.android.im

open class MessageItem(
    val message: Message,
    var selected: Boolean
)
