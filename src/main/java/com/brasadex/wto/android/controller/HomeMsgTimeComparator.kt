/*
 * Orders HomeMsgItem entries by time, largest first; any other element type throws
 * ClassCastException.
 */
package com.brasadex.wto.android.controller

import com.brasadex.wto.android.bean.message.HomeMsgItem

class HomeMsgTimeComparator<T>: Comparator<T> {
  override fun compare(o1: T, o2: T): Int {
    return compareValues((o2 as HomeMsgItem).time, (o1 as HomeMsgItem).time)
  }
}
