/*
 * Whenever a value arrives, true or false alike, dismisses the shared loading dialog and closes
 * the edit screen.
 */
package com.brasadex.wto.android.module.user.mine

import androidx.lifecycle.Observer
import com.brasadex.wto.android.tools.DialogManager

class FinishObserver(private val activity: EditInfoActivity) : Observer<Boolean> {
    override fun onChanged(result: Boolean) {
        DialogManager.instance.dismissDialog()
        activity.finish()
    }
}
