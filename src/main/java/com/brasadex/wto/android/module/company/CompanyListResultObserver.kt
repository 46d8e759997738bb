/*
 * Converts the company list response into view model state. On success it posts a header
 * placeholder followed by the companies; on failure it sends the exception to the error stream.
 */
package com.brasadex.wto.android.module.company

import com.brasadex.wto.android.bean.account.UserInfo
import com.brasadex.wto.android.http.HttpResultObserver
import com.lorvilia.cyberframe.http.XException

class CompanyListResultObserver(private val viewModel: CompanyViewModel) :
    HttpResultObserver<List<UserInfo.Company>?>() {
    override fun onSuccess(result: List<UserInfo.Company>?) {
        // the first entry is the "my company" header row
        val list = mutableListOf<Any>()
        list.add(Any())
        // A null result still yields a list holding only the header.
        result?.let {
            list.addAll(it)
        }
        viewModel.companyList.value = list
    }

    override fun onFailed(exception: XException) {
        viewModel.errorLiveData.value = exception
    }

}
