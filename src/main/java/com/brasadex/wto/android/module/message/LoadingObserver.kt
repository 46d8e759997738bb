/*
 * Passes each loading flag straight to the activity's setLoading, whether it is true or false.
 */
package com.brasadex.wto.android.module.message

import androidx.lifecycle.Observer

/*加载*/
class LoadingObserver(private val activity: MsgMeetingBeginActivity) : Observer<Boolean> {
    override fun onChanged(t: Boolean) {
        activity.setLoading(t)
    }
}
