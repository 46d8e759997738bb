/*
 * Passes each emitted Boolean straight to HomeActivity.setLoading.
 */
package com.brasadex.wto.android.module.home

import androidx.lifecycle.Observer

class BusyStateObserver(private val activity: HomeActivity) : Observer<Boolean> {
    override fun onChanged(t: Boolean) {
        activity.setLoading(t)
    }

}
