/*
 * Shared single instance that shows the DialogManager dialog while loading is true and dismisses
 * it when false.
 */
package com.brasadex.wto.android.module.meeting.detail.member

import androidx.lifecycle.Observer
import com.brasadex.wto.android.tools.DialogManager

object LoadingStateObserver : Observer<Boolean> {

    override fun onChanged(t: Boolean) {
        if (t) {
            DialogManager.instance.showDialog()
        } else {
            DialogManager.instance.dismissDialog()
        }
    }

}
