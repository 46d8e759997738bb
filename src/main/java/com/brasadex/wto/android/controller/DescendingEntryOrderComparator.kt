/*
 * Orders WtoMsg entries by msgDate, largest first; a non-WtoMsg element throws ClassCastException.
 */
package com.brasadex.wto.android.controller

import com.brasadex.wto.android.db.message.WtoMsg

class DescendingEntryOrderComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o2 as WtoMsg).msgDate, (o1 as WtoMsg).msgDate)
    }
}
