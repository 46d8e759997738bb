/*
 * Maps the apply-by-account response onto the view model: success sets applyResult to true, and
 * failure puts the exception on the error LiveData.
 */
package com.brasadex.wto.android.module.company.join

import com.brasadex.wto.android.http.HttpResultObserver
import com.lorvilia.cyberframe.http.XException

class JoinByIdResultObserver(
    private val viewModel: CompanyJoinViewModel): HttpResultObserver<Any?>(){
    override fun onFailed(exception: XException) {
        viewModel.getErrorLiveData().value = exception
    }

    override fun onSuccess(result: Any?) {
        viewModel.applyResult.value = true
    }

}
