/*
 * Holds the apply screen's state and starts its two requests. A successful confirm publishes the
 * code to message and then reloads the list into applyList, and failures of either request go to
 * errorData.
 */
package com.brasadex.wto.android.module.company.apply

import androidx.lifecycle.MutableLiveData
import com.brasadex.wto.android.bean.company.ApplyResult
import com.brasadex.wto.android.controller.CompanyController
import com.lorvilia.cyberframe.base.BaseViewModel

class ApplyViewModel : BaseViewModel() {

    private val controller = CompanyController()

    val applyList: MutableLiveData<List<ApplyResult>> = MutableLiveData()
    val message = MutableLiveData<String>()

    fun confirmApply(inviteId: String, code: String) {
        // The code is handed to the observer so that it can be published once the confirm
        // succeeds.
        val subscribeWith = controller.confirmApply(inviteId, code).subscribeWith(ConfirmApplyObserver(this, code))
        addDisposable(subscribeWith)
    }

    fun loadApplyList() {
        val subscribeWith = controller.getMemberApplyList().subscribeWith(ApplyListObserver2(this))
        addDisposable(subscribeWith)
    }
}
