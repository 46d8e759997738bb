/*
 * Returns false for every touch, so the view's own touch handling always runs.
 */
package com.brasadex.wto.android.module.meeting.session

import android.view.MotionEvent
import android.view.View

class NoopTouchListener : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return false
    }
}
