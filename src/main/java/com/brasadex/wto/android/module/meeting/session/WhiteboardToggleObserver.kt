/*
 * Reacts to each whiteboard toggle value, and in every case sets the fragment's isSmall to its
 * inverse, which WhiteboardClickListener checks before sending on toggleChannel.
 */
package com.brasadex.wto.android.module.meeting.session

import androidx.lifecycle.Observer
import kotlin.jvm.internal.Ref

class WhiteboardToggleObserver(private val whiteboardFragment: WhiteBoardFragment2, private val frameRef: Ref.ObjectRef<WhiteboardFrameLayout?>) : Observer<Boolean> {
    override fun onChanged(b: Boolean) {
        // On false, passes false on to the view model's whiteboard state and releases the frame
        // held in frameRef; if the frame is null, only the first step runs.
        if (!b) {
            whiteboardFragment.sessionViewModel.getWhiteboardStateLive().b(false)
            frameRef.element?.release()
        }
        whiteboardFragment.isSmall = !b
    }
}
