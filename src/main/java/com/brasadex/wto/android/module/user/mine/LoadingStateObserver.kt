/*
 * One shared instance maps a loading flag to the global dialog: true shows it, false dismisses it.
 */
package com.brasadex.wto.android.module.user.mine

import androidx.lifecycle.Observer
import com.brasadex.wto.android.tools.DialogManager

object LoadingStateObserver : Observer<Boolean> {
    override fun onChanged(result: Boolean) {
        if (result) {
            DialogManager.instance.showDialog()
        } else {
            DialogManager.instance.dismissDialog()
        }
    }

}
