/*
 * Consumes every touch on the view it is set on by returning true.
 */
package com.brasadex.wto.android.module.meeting.book.time

import android.view.MotionEvent
import android.view.View

internal object FirstTouchBlocker : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean = true
}
