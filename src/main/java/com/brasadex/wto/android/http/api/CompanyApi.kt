/*
 * Retrofit declarations for company membership: listing and switching companies, searching,
 * applying to join, approving applications, invitation registration, member and company lookup,
 * and leaving. Each call returns an RxJava Observable of WtoResponse. Lookups pass ids as query or
 * path values, and changes send a prebuilt RequestBody.
 */
package com.brasadex.wto.android.http.api

import com.brasadex.wto.android.bean.account.UserInfo
import com.brasadex.wto.android.bean.company.ApplyResult
import com.brasadex.wto.android.bean.company.SearchCompanyResult
import com.brasadex.wto.android.bean.company.SwitchCompanyResult
import com.brasadex.wto.android.http.WtoResponse
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * WtoAPP 企业相关接口
 */
interface CompanyApi {
    /**
     * The payload is a list of UserInfo.Company, the same type getCompanyInfo returns for a single
     * company.
     */
    @GET("seewe/api/user/companylist") //查询公司列表
    fun companyList(@Query("userId") userId: String): Observable<WtoResponse<List<UserInfo.Company>>>

    /**
     * Switching uses PUT and returns a SwitchCompanyResult rather than an untyped payload.
     */
    @PUT("seewe/api/user/company/change")
    fun companyChange(@Body body: RequestBody): Observable<WtoResponse<SwitchCompanyResult>>

    /**
     * name and userId are both query parameters, so the search text is URL-encoded into the URL.
     */
    @GET("seewe/api/company/searchCompany")
    fun searchCompany(@Query("name") name: String, @Query("userId") userId: String): Observable<WtoResponse<List<SearchCompanyResult>>>

    @POST("seewe/api/invite/applyToCompany")
    fun applyToCompany(@Body body: RequestBody): Observable<WtoResponse<Any>>

    @POST("seewe/api/invite/applyToCompanyByAccount")
    fun applyToCompanyByAccount(@Body body: RequestBody): Observable<WtoResponse<Any>>

    /**
     * type is passed as a string, not a number.
     */
    @GET("seewe/api/invite/messageList") //审批详情
    fun getMemberApplyList(@Query("userId") userId: String, @Query("type") type: String): Observable<WtoResponse<List<ApplyResult>>>

    @POST("seewe/api/invite/confirmApply") //审批成员接口
    fun confirmApply(@Body body: RequestBody): Observable<WtoResponse<Any>>

    /**
     * Unlike the other write calls, this one types its payload as a String.
     */
    @POST("seewe/api/user/register/invitation") //成员邀请注册
    fun inviteReg(@Body body: RequestBody): Observable<WtoResponse<String>>


    //根据id获取用户信息
    @GET("seewe/api/user/getUser/{id}")
    fun getMemberInfo(@Path("id") id: String): Observable<WtoResponse<UserInfo>>


    /**
     * Leaving a company uses PUT with a body, not DELETE.
     */
    @PUT("seewe/api/user/withdrawFromCompany") //退出企业
    fun withdrawFromCompany(@Body body: RequestBody): Observable<WtoResponse<Any>>

    /**
     * companyId fills the path and the reply holds one company.
     */
    @GET("seewe/api/user/company/{companyId}") //企业详情
    fun getCompanyInfo(@Path("companyId") companyId: String): Observable<WtoResponse<UserInfo.Company>>

}
