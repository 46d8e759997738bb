/*
 * Holds the company-join requests and their results for the join screens. Each method starts a
 * CompanyController request and registers the subscription through addDisposable. A result
 * observer then writes into applyResult, searchResults or the inherited error LiveData, and the
 * screens observe those.
 */
package com.brasadex.wto.android.module.company.join

import androidx.lifecycle.MutableLiveData
import com.brasadex.wto.android.bean.company.SearchCompanyResult
import com.brasadex.wto.android.controller.CompanyController
import com.lorvilia.cyberframe.base.BaseViewModel

class CompanyJoinViewModel:BaseViewModel(){
    private val companyController = CompanyController()

    val applyResult = MutableLiveData<Boolean>()
    val searchResults = MutableLiveData<List<SearchCompanyResult>>()

    fun applyByAccount(account: String){
        addDisposable(companyController.applyToJoin(account)
            .subscribeWith(JoinByIdResultObserver(this)))
    }

    fun searchCompanies(name: String) {
        addDisposable(companyController.searchCompany(name)
            .subscribeWith(SearchResultObserver(this)))
    }

    fun applyWithReason(companyId: String,reason: String){
        addDisposable(companyController.applyToJoin(companyId,reason)
            .subscribeWith(ApplyReasonResultObserver(this)))
    }
}
