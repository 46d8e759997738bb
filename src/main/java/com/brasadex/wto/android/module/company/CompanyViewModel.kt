/*
 * Holds the company list and the switch outcome for the company screen, and starts both network
 * calls through CompanyController. Each subscription is handed to addDisposable. The response
 * observers write back into companyList, switchResult and errorLiveData, which the activity
 * observes.
 */
package com.brasadex.wto.android.module.company

import androidx.lifecycle.MutableLiveData
import com.brasadex.wto.android.controller.AccountController
import com.brasadex.wto.android.controller.CompanyController
import com.lorvilia.cyberframe.base.BaseViewModel

class CompanyViewModel : BaseViewModel() {
    private val companyController: CompanyController = CompanyController()
    private val companyListLiveData = MutableLiveData<List<Any>>()
    private val switchResultLiveData = MutableLiveData<Boolean>()
    val companyList: MutableLiveData<List<Any>>
        get() = companyListLiveData
    val switchResult: MutableLiveData<Boolean>
        get() = switchResultLiveData

    fun loadCompanies() {
        val observable = companyController.getCompanyList().subscribeWith(
            CompanyListResultObserver(this)
        )
        addDisposable(observable)
    }

    fun switchCompany(companyId: String) {
        // Choosing the company that is already active sends no request, so switchResult is never
        // set and the screen stays open.
        if (companyId == AccountController.instance.userInfo2.company.id) {
            return
        }
        val observable = companyController.switchCompany(companyId).subscribeWith(
            SwitchCompanyObserver(
                this
            )
        )
        addDisposable(observable)
    }
}
