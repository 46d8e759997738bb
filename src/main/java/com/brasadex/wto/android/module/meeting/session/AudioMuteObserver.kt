/*
 * Reacts to each new meeting token by telling the surface fragment to turn the local microphone
 * off when the token's audio mode calls for it; this observer only ever mutes and never switches
 * audio back on.
 */
package com.brasadex.wto.android.module.meeting.session

import androidx.lifecycle.Observer
import com.brasadex.wto.android.bean.meeting.MeetingToken
import com.brasadex.wto.android.controller.AccountController

/**
 * 麦克风设置的观察者
 */
class AudioMuteObserver(private val fragment: SurfaceFragment2) : Observer<MeetingToken> {
    override fun onChanged(token: MeetingToken) {
        // Any mode other than "on" mutes. For "custom" only a user whose id is in audioOffList is
        // muted; for example, "custom" with a list lacking this user's id returns without change.
        if (token.media.allAudio != "on") {
            if (token.media.allAudio == "custom") {
                //自己不在禁音列表中则不处理
                if (token.media.audioOffList.find { it == AccountController.getInstance().getUserInfo2().id } == null) {
                    return
                }
            }
            fragment.switchAudio(false)
        }
    }
}
