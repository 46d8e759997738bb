/*
 * On a successful switch it sets switchResult to true, which closes the list screen, and posts a
 * RefreshMeetingListEvent on RxBus; the response body is not read. On failure the exception goes
 * to errorLiveData.
 */
package com.brasadex.wto.android.module.company

import com.brasadex.wto.android.bean.company.SwitchCompanyResult
import com.brasadex.wto.android.bean.event.RefreshMeetingListEvent
import com.brasadex.wto.android.http.HttpResultObserver
import com.lorvilia.cyberframe.http.XException
import com.lorvilia.cyberframe.utils.RxBus

class SwitchCompanyObserver(private val viewModel: CompanyViewModel)
    : HttpResultObserver<SwitchCompanyResult?>() {
    override fun onSuccess(result: SwitchCompanyResult?) {
        viewModel.switchResult.value = true
        RxBus.instance.post(RefreshMeetingListEvent())
    }

    override fun onFailed(exception: XException) {
        viewModel.errorLiveData.value = exception
    }

}
