/*
 * Lets the session activity register and unregister for orientation sensor readings; each reading
 * arrives in onOrientationChanged as degrees.
 */
package com.brasadex.wto.android.module.meeting.session

import android.view.OrientationEventListener

/**
 * The session screen's orientation sensor listener; the screen turns it on when it resumes and off when it pauses.
 */
class SessionOrientationDetector(activity: MeetingSessionActivity) : OrientationEventListener(activity) {
    override fun onOrientationChanged(orientation: Int) {
    }
}
