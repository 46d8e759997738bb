/*
 * Hides the chat's keyboard when a touch starts on the attached view.
 */
package com.brasadex.wto.android.module.meeting.session

import android.view.MotionEvent
import android.view.View
import com.brasadex.wto.android.R
import com.brasadex.wto.android.widget.WtoInputView

internal class ChatTouchListener(private val fragment: ChatFragment) :
    View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN) {
            fragment.requireView().findViewById<WtoInputView>(R.id.inputView).hideKeyboard()
            // Consuming ACTION_DOWN keeps it from the view's own onTouchEvent; every other action
            // returns false and reaches it.
            return true
        }
        return false
    }
}
