/*
 * MessageItem subtype for sent entries, adding no state.
 */
package com.brasadex.wto.android.im

class SentMessageItem(message: Message, selected: Boolean) :
    MessageItem(message, selected)
