/*
 * Stateless shared consumer that copies a successful switch result into AccountController's stored
 * user; a status 200 without data changes nothing.
 */
package com.brasadex.wto.android.controller

import com.brasadex.wto.android.bean.company.SwitchCompanyResult
import com.brasadex.wto.android.http.WtoResponse
import io.reactivex.functions.Consumer

object CompanySwitchConsumer : Consumer<WtoResponse<SwitchCompanyResult>> {

    override fun accept(t: WtoResponse<SwitchCompanyResult>) {
        if (t.status == 200 && t.data != null) {
            AccountController.INSTANCE.updateCompany(t.data)
        }
    }

}
