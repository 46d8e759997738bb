/*
 * Forwards a version check result to the view model: the version data, which may be null, goes to
 * versionLiveData and any failure goes to exceptionLiveData. Both use postValue, so they can be
 * called from any thread.
 */
package com.brasadex.wto.android.module.message

import com.brasadex.wto.android.bean.account.VersionData
import com.brasadex.wto.android.http.HttpResultObserver
import com.lorvilia.cyberframe.http.XException

class VersionCheckObserver(private val viewModel: MsgViewModel) : HttpResultObserver<VersionData>() {
    override fun onSuccess(t: VersionData?) {
        viewModel.versionLiveData.postValue(t)
    }

    override fun onFailed(e: XException) {
        viewModel.exceptionLiveData.postValue(e)
    }
}
