/*
 * Orders chat items by timestamp, ascending. It casts both arguments to ChatMessage, so T must be
 * ChatMessage at runtime.
 */
package com.brasadex.wto.android.module.meeting.session

import com.brasadex.wto.android.im.ChatMessage
import java.util.Comparator

class ImItemComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int =
        compareValues((o1 as ChatMessage).timestamp, (o2 as ChatMessage).timestamp)
}
