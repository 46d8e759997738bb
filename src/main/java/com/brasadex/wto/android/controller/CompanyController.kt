/*
 * Wraps CompanyRepository calls for company membership, search and invitations, and hands their
 * Observables to callers. Leaving and switching attach the consumer objects. When the response
 * succeeds, these update the stored user in AccountController's shared instance before the
 * caller's subscriber sees the response. The other calls pass responses through untouched.
 * buildUserFields turns a given UserInfo into rows for a company profile display.
 */
package com.brasadex.wto.android.controller

import com.brasadex.wto.android.R
import com.brasadex.wto.android.base.ContextPrefsHolder
import com.brasadex.wto.android.bean.account.UserInfo
import com.brasadex.wto.android.bean.account.UserInfoField
import com.brasadex.wto.android.bean.company.ApplyResult
import com.brasadex.wto.android.bean.company.SearchCompanyResult
import com.brasadex.wto.android.bean.company.SwitchCompanyResult
import com.brasadex.wto.android.meeting.CompanyRepository
import com.brasadex.wto.android.http.WtoResponse
import io.reactivex.Observable

/**
 * Not a singleton: each instance builds its own repository.
 */
class CompanyController : ContextPrefsHolder() {

    private val data: CompanyRepository = CompanyRepository()

    fun getMemberApplyList(): Observable<WtoResponse<List<ApplyResult>>> {
        return data.listMemberApplies()
    }

    fun leaveCompany(): Observable<WtoResponse<Any>> {
        // The stored company is cleared only if this Observable is subscribed and returns status
        // 200.
        return data.withdrawFromCompany().doOnNext(CompanyWithdrawConsumer)
    }

    fun confirmApply(inviteId: String, code: String): Observable<WtoResponse<Any>> {
        return data.confirmApply(inviteId, code)
    }

    fun switchCompany(companyId: String): Observable<WtoResponse<SwitchCompanyResult>> {
        // On status 200 with data, the stored user's company and auth are replaced with those of
        // the result.
        return data.switchCompany(companyId).doOnNext(CompanySwitchConsumer)
    }

    fun getCompanyList(): Observable<WtoResponse<List<UserInfo.Company>>> {
        return data.listCompanies()
    }

    fun queryUser(id: String): Observable<WtoResponse<UserInfo>> {
        return data.getMemberInfo2(id)
    }

    /**
     * Phone and email default to empty strings, so a caller can pass just one of them.
     */
    fun invite(
        id: String, name: String, phone: String = "", email: String = ""
    ): Observable<WtoResponse<String>> {
        return data.inviteRegister(id, name, phone, email)
    }

    fun applyToJoin(companyId: String, reason: String): Observable<WtoResponse<Any>> {
        return data.applyToCompany(companyId, reason)
    }

    /**
     * This overload applies by account instead of by company id and reason.
     */
    fun applyToJoin(account: String): Observable<WtoResponse<Any>> {
        return data.applyToCompanyByAccount(account)
    }

    fun searchCompany(name: String): Observable<WtoResponse<List<SearchCompanyResult>>> {
        return data.searchCompany2(name)
    }

    fun buildUserFields(
        info: UserInfo
    ): List<UserInfoField> {
        // Ids 2, 3 and 4 mark phone, email and company name. Phone and email use the same ids as
        // AccountController's rows, and a null email shows as an empty string.
        val list = mutableListOf<UserInfoField>()
        list.add(
            UserInfoField(
                R.drawable.ic_person_phone,
                R.string.me_company_phone,
                info.phone,
                2
            )
        )
        list.add(
            UserInfoField(
                R.drawable.ic_person_email,
                R.string.me_company_email,
                info.email.orEmpty(),
                3
            )
        )
        list.add(
            UserInfoField(
                R.drawable.ic_person_area,
                R.string.me_company_area, info.company.name, 4
            )
        )
        return list
    }

}
