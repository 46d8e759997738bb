/*
 * Shows the shared DialogManager dialog for true and dismisses it for false or null. Being an
 * object, this one instance serves every owner that observes with it.
 */
package com.brasadex.wto.android.module.meeting.join

import androidx.lifecycle.Observer
import com.brasadex.wto.android.tools.DialogManager

object LoadingObserver2 : Observer<Boolean?> {
    override fun onChanged(isLoading: Boolean?) {
        if (isLoading == true) {
            DialogManager.showDialog()
        } else {
            DialogManager.dismissDialog()
        }
    }
}
