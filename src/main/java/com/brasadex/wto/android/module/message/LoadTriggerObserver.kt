/*
 * Reloads the home messages on the fragment's view model each time a true value arrives; false is
 * ignored.
 */
package com.brasadex.wto.android.module.message

import androidx.lifecycle.Observer

class LoadTriggerObserver(private val fragment: MessageFragment) : Observer<Boolean> {
    override fun onChanged(it: Boolean) {
        if (it) {
            fragment.msgViewModel.loadHomeMsgs()
        }
    }
}
