/*
 * Reports a QR-code login to HomeViewModel: on success it logs and sets qrLoginResult to true, and
 * on failure it posts the XException to errorLiveData.
 */
package com.brasadex.wto.android.module.home

import com.brasadex.wto.android.http.HttpResultObserver
import com.lorvilia.cyberframe.http.XException

class QrLoginObserver(viewModel: HomeViewModel) : HttpResultObserver<Any>() {
    private val viewModel = viewModel

    override fun onSuccess(result: Any?) {
        timber.log.Timber.d("qrCode Login Success")
        viewModel.qrLoginResult.value = true
    }

    override fun onFailed(exception: XException) {
        viewModel.errorLiveData.value = exception
    }
}
