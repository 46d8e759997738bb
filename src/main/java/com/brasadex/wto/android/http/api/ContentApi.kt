/*
 * Retrofit declarations for file storage: fetching upload tokens, uploading to absolute URLs and
 * downloading. The return types differ: Observable and Single for reactive callers, Call for
 * callers that execute or enqueue directly. Methods taking @Url ignore the Retrofit base URL and
 * hit the given address.
 */
package com.brasadex.wto.android.http.api

import com.brasadex.wto.android.bean.WtoOssToken
import com.brasadex.wto.android.bean.WtoTempOssToken
import com.brasadex.wto.android.http.WtoResponse
import io.reactivex.Single
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * 对接 Content 服务
 */
interface ContentApi {

    @GET("seewe/api/meeting_file/uptoken")
    fun getOssToken(@Query("file_name") fileName: String): Observable<WtoResponse<WtoOssToken>>

    /**
     * Same endpoint as getOssToken, but returns a Call so the caller can run it synchronously.
     */
    @GET("seewe/api/meeting_file/uptoken")
    fun getOssToken2(@Query("file_name") fileName: String): Call<WtoResponse<WtoOssToken>>

    @Streaming
    @POST
    fun upload(@Header("Authorization") authorization: String, @Url url: String, @Body file: RequestBody): Observable<Any>

    @Multipart
    @POST("")
    @Streaming
    fun upload(@Url url: String, @Part("key") key: RequestBody,
               @Part("token") token: RequestBody,
               @Part("x:meeting_id") meetingId: RequestBody,
               @Part("x:create_by") createBy: RequestBody,
               @Part("x:file_name") fileName: RequestBody,
               @Part("x:type") type: RequestBody,
               @Part file: MultipartBody.Part): Call<Any>

    /**
     * Setting Accept-Encoding by hand stops OkHttp from decompressing gzip on its own. The body is
     * streamed, so the caller must read and close it.
     */
    @GET
    @Streaming
    fun download(@Header("Accept-Encoding") acceptEncoding: String, @Url url: String): Single<ResponseBody>

    @GET("seewe/api/user/token")
    fun getOssToken3(): Call<WtoResponse<String>>

    /**
     * postfix is a query parameter; the reply is a WtoTempOssToken.
     */
    @GET("seewe/api/meeting_file/temp/token")
    fun getOssToken4(@Query("postfix") postfix: String): Call<WtoResponse<WtoTempOssToken>>
}
