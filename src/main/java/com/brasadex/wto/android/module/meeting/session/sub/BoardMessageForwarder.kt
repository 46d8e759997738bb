/*
 * Turns each simple message from the session view model into a send on the whiteboard fragment's
 * messageChannel, so the forwarding can be passed around as an ordinary function.
 */
package com.brasadex.wto.android.module.meeting.session.sub

import com.brasadex.wto.android.module.meeting.session.SessionViewModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class BoardMessageForwarder(private val fragment: WhiteboardFragment2) :
    (SessionViewModel.V2TIMMessageSimple) -> Unit {
    override fun invoke(it: SessionViewModel.V2TIMMessageSimple) {
        // invoke cannot suspend, so each send gets its own coroutine, and message order isn't
        // guaranteed.
        GlobalScope.launch {
            fragment.messageChannel.send(it)
        }
    }
}
