/*
 * MessageItem subtype for received entries, adding no state.
 */
package com.brasadex.wto.android.im

class ReceivedMessageItem(message: Message, selected: Boolean) :
    MessageItem(message, selected)
