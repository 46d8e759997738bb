/*
 * Stateless shared consumer that blanks the stored user's company when a withdraw response has
 * status 200.
 */
package com.brasadex.wto.android.controller

import com.brasadex.wto.android.http.WtoResponse
import io.reactivex.functions.Consumer

object CompanyWithdrawConsumer : Consumer<WtoResponse<Any>> {

    override fun accept(t: WtoResponse<Any>) {
        if (t.status == 200) {
            AccountController.INSTANCE.clearCompany()
        }
    }

}
