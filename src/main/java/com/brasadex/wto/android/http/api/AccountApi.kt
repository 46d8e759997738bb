/*
 * Retrofit declarations for account endpoints: login, registration, verification codes, password
 * change, version check, profile edit and logout. Each method returns an RxJava Observable of
 * WtoResponse, and bodies are RequestBody objects the caller has already serialized. Paths are
 * relative, so they resolve against whatever base URL the Retrofit instance is built with.
 */
package com.brasadex.wto.android.http.api

import com.brasadex.wto.android.bean.account.UserInfo
import com.brasadex.wto.android.bean.account.VersionData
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
 * WtoAPP 账户相关接口
 */
interface AccountApi {
    /**
     * The login endpoints return a UserInfo payload, while methods typed Any leave the payload
     * untyped.
     */
    @POST("seewe/api/user/login")
    fun login(@Body body: RequestBody): Observable<WtoResponse<UserInfo>>

    @POST("seewe/api/user/register")
    fun reg(@Body body: RequestBody): Observable<WtoResponse<Any>>

    /**
     * userId and mailAddr are sent as query parameters on a GET, so they appear in the URL.
     */
    @GET("seewe/api/user/sendCodeToMail")
    fun sendEmailCode(@Query("userId") userId: String, @Query("mailAddr") mailAddr: String): Observable<WtoResponse<Any>>

    @POST("seewe/api/user/login_phone")
    fun loginPhone(@Body body: RequestBody): Observable<WtoResponse<UserInfo>>

    @POST("seewe/api/user/update_pwd")
    fun updatePwd(@Body body: RequestBody): Observable<WtoResponse<Any>>

    /**
     * phone and type are filled into the path, so phone is URL-encoded as a segment and type is
     * written in decimal.
     */
    @GET("seewe/api/user/sendMessage/{phone}/{type}")
    fun sendMessage(@Path("phone") phone: String, @Path("type") type: Int): Observable<WtoResponse<Any>>

    @POST("seewe/api/user/valid_phone")
    fun validPhone(@Body body: RequestBody): Observable<WtoResponse<Any>>

    /**
     * The token goes in the query string rather than a header.
     */
    @GET("seewe/api/version/android")
    fun getVerSion(@Query("token") token: String): Observable<WtoResponse<VersionData>>

    @POST("seewe/api/user/qrcodelogin")
    fun qrCodeLogin(@Body body: RequestBody): Observable<WtoResponse<Any>>

    @PUT("seewe/api/user/editUser")
    fun editUser(@Body body: RequestBody): Observable<WtoResponse<Any>>

    @POST("seewe/api/user/login/statistic")
    fun loginStatistic(@Body body: RequestBody): Observable<WtoResponse<Any>>

    @POST("seewe/api/user/exitLogin")
    fun exitLogin(@Body body: RequestBody): Observable<WtoResponse<Any>>
}
