/*
 * Passes each loading flag to SeeveFileManagementActivity.setLoading, so the activity's loading
 * state follows the LiveData.
 */
package com.brasadex.wto.android.module.meeting.detail.file

import androidx.lifecycle.Observer

class LoadingStateObserver constructor(private val activity: SeeveFileManagementActivity) : Observer<Boolean> {

    override fun onChanged(it: Boolean) {
        activity.setLoading(it)
    }

}
