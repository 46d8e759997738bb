/*
 * Wraps the company endpoints of CompanyApi as RxJava Observables for joining, leaving, switching,
 * listing and searching companies, and for handling member applications and invitations. Each
 * public method reads the signed-in user's id from AccountController at the moment it is called.
 * It then builds a JSON body from a map through JsonUtils, an OkHttp form body, or plain
 * arguments, and hands it to a CompanyApi obtained through getCompanyApi. Every returned
 * Observable subscribes on the IO scheduler and delivers on the Android main thread, so callers
 * can update views directly in their handlers.
 */
package com.brasadex.wto.android.meeting

import com.brasadex.wto.android.bean.account.UserInfo
import com.brasadex.wto.android.bean.company.ApplyResult
import com.brasadex.wto.android.bean.company.SearchCompanyResult
import com.brasadex.wto.android.bean.company.SwitchCompanyResult
import com.brasadex.wto.android.controller.AccountController
import com.brasadex.wto.android.http.WtoResponse
import com.brasadex.wto.android.http.api.CompanyApi
import com.brasadex.wto.android.PolicyUrls
import com.brasadex.wto.android.App
import com.brasadex.wto.android.R
import com.lorvilia.cyberframe.http.RetrofitHandler
import com.lorvilia.cyberframe.utils.JsonUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.FormBody
import okhttp3.MediaType
import okhttp3.RequestBody

class CompanyRepository {

    fun withdrawFromCompany() : Observable<WtoResponse<Any>> {
        // The user and company ids are captured here when the method runs, not when the Observable
        // is subscribed, so a later subscription still sends these values.
        val userInfo = AccountController.instance.getUserInfo2()
        val map = mapOf("id" to userInfo.id, "companyId" to userInfo.company.id)
        // The two ids are serialised as one JSON object and posted with an application/json media
        // type, whereas the apply methods below send form-encoded fields.
        val body = RequestBody.create(MediaType.parse("application/json"), JsonUtils.instance.toJson(map))
        return getCompanyApi().withdrawFromCompany(body).subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread())
    }

    /**
     * The target is named by an account string rather than a company id, and the applicant is
     * always the current user.
     */
    fun applyToCompanyByAccount(account: String) : Observable<WtoResponse<Any>> {
        val formBody = FormBody.Builder()
            .add("userId", AccountController.instance.getUserInfo2().id)
            .add("account", account)
            .build()
        return getCompanyApi().applyToCompanyByAccount(formBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Unlike the other mutating calls, this one yields a SwitchCompanyResult instead of Any, so
     * callers receive data back from the change.
     */
    fun switchCompany(companyId: String): Observable<WtoResponse<SwitchCompanyResult>> {
        val map = mapOf(
            "userId" to AccountController.instance.getUserInfo2().id, "companyId" to companyId
        )
        val body = RequestBody.create(MediaType.parse("application/json"), JsonUtils.instance.toJson(map))
        return getCompanyApi().companyChange(body).subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread())
    }

    fun applyToCompany(companyId: String, reason: String) : Observable<WtoResponse<Any>> {
        // The source field comes from a string resource, so its text follows the app's resources
        // rather than a literal in this method.
        val formBody = FormBody.Builder()
            .add("userId", AccountController.instance.getUserInfo2().id)
            .add("companyId", companyId)
            .add("reason", reason)
            .add("source", App.instance.getString(R.string.company_apply_android))
            .build()
        return getCompanyApi().applyToCompany(formBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun listCompanies() : Observable<WtoResponse<List<UserInfo.Company>>> {
        // The user id goes to companyList as a plain argument, so no request body is built.
        return getCompanyApi().companyList(AccountController.instance.getUserInfo2().id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun searchCompany2(name: String) : Observable<WtoResponse<List<SearchCompanyResult>>>{
        return getCompanyApi().searchCompany(name, AccountController.instance.getUserInfo2().id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Looks up a member by the id given and does not read the current user, unlike the
     * neighbouring calls.
     */
    fun getMemberInfo2(id: String) : Observable<WtoResponse<UserInfo>>{
        return getCompanyApi().getMemberInfo(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * When omitted, type defaults to "1"; either way it is forwarded unchanged alongside the
     * current user id.
     */
    fun listMemberApplies(type: String = "1") : Observable<WtoResponse<List<ApplyResult>>>{
        return getCompanyApi().getMemberApplyList(AccountController.instance.getUserInfo2().id, type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The current user is sent as confirmerId, so the confirmation is attributed to whoever is
     * signed in when this runs.
     */
    fun confirmApply(inviteId: String, code: String) : Observable<WtoResponse<Any>> {
        val formBody = FormBody.Builder()
            .add("inviteId", inviteId)
            .add("code", code)
            .add("confirmerId", AccountController.instance.getUserInfo2().id)
            .build()
        return getCompanyApi().confirmApply(formBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun inviteRegister(
        id: String,
        name: String,
        phone: String,
        email: String
    ) : Observable<WtoResponse<String>> {
        val formData = mutableMapOf<String, String>()
        formData["id"] = id
        formData["name"] = name
        // Empty phone or email values are left out of the JSON instead of sent as empty strings:
        // an empty phone with a non-empty email yields a body holding only id, name and email.
        if (phone.isNotEmpty()) {
            formData["phone"] = phone
        }
        if (email.isNotEmpty()) {
            formData["email"] = email
        }

        val body = RequestBody.create(MediaType.parse("application/json"), JsonUtils.instance.toJson(formData))
        return getCompanyApi().inviteReg(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Each request method calls this, asking RetrofitHandler for a CompanyApi against the base URL
     * from PolicyUrls.
     */
    private fun getCompanyApi() : CompanyApi {
        return RetrofitHandler.createService(
            CompanyApi::class.java,
            PolicyUrls.getApiBaseUrl()
        )
    }
}
