/*
 * Sends submitted input text as an IM message through the session view model, passing null as an
 * empty string.
 */
package com.brasadex.wto.android.module.meeting.session

import com.brasadex.wto.android.widget.WtoInputView

class InputEventCallback(private val fragment: ChatFragment) :
    WtoInputView.InputEventCallback {
    override fun onInputSubmitted(content: String?) {
        fragment.sessionViewModel.sendImMessage(content ?: "")
    }
}
