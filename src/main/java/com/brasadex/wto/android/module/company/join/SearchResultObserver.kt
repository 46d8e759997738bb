/*
 * Routes the company search response into the view model: success writes the list, which may be
 * null, to searchResults, and failure writes the exception to the error LiveData.
 */
package com.brasadex.wto.android.module.company.join

import com.brasadex.wto.android.bean.company.SearchCompanyResult
import com.brasadex.wto.android.http.HttpResultObserver
import com.lorvilia.cyberframe.http.XException

class SearchResultObserver(private val viewModel: CompanyJoinViewModel): HttpResultObserver<List<SearchCompanyResult>?>(){

    override fun onSuccess(t: List<SearchCompanyResult>?) {
        viewModel.searchResults.value = t
    }

    override fun onFailed(exception: XException) {
        viewModel.getErrorLiveData().value = exception
    }
}
