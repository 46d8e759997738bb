/*
 * Maps a surface view's toggle event to a subscribe call for the bean's user.
 */
package com.brasadex.wto.android.module.meeting.session.sub

import com.brasadex.wto.lib.video.session.VideoSessionProvider
import com.brasadex.wto.lib.video.session.surface.SessionSurfaceView

class SubEventCallback(private val bean: SubSurfaceBean) : SessionSurfaceView.SubEventCallback {

    override fun onEvent(enabled: Boolean, type: Int) {
        // Type 0 toggles audio; any other value, such as 1, toggles video.
        if (type == 0) {
            VideoSessionProvider.instance.subscribe(bean.userId, "audio", enabled)
        } else {
            VideoSessionProvider.instance.subscribe(bean.userId, "video", enabled)
        }
    }
}
