/*
 * Supplies upload credentials and file uploads as plain Retrofit Calls, leaving execution,
 * threading and cancellation to the caller. The WtoOssToken returned by fetchOssTokenForFile is
 * what uploadFile needs, so a token is fetched before a file is sent. uploadFile passes the file
 * and its metadata as multipart parts to an upload address given explicitly.
 */
package com.brasadex.wto.android.meeting

import com.brasadex.wto.android.PolicyUrls
import com.brasadex.wto.android.bean.WtoOssToken
import com.brasadex.wto.android.bean.WtoTempOssToken
import com.brasadex.wto.android.http.WtoResponse
import com.brasadex.wto.android.http.api.ContentApi
import com.lorvilia.cyberframe.http.RetrofitHandler
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import java.io.File

class ContentRepository {

    /**
     * Returns an unexecuted Call; nothing is sent until the caller runs execute or enqueue.
     */
    fun fetchOssTokenForFile(file_name: String) : Call<WtoResponse<WtoOssToken>> {
        return getContentApi().getOssToken2(file_name)
    }

    fun fetchTempOssToken(postfix: String) : Call<WtoResponse<WtoTempOssToken>> {
        return getContentApi().getOssToken4(postfix)
    }

    fun fetchOssToken() : Call<WtoResponse<String>> {
        return getContentApi().getOssToken3()
    }

    fun uploadFile(
        file: File, ossToken: WtoOssToken,
        meetingId: String, createBy: String
    ): Call<Any> {
        // Every part, the plain text fields included, uses the multipart form media type. The
        // argument order passed to ContentApi.upload below must line up with its parameters.
        val requestBody = RequestBody.create(MultipartBody.FORM, file)
        val multipartBody = MultipartBody.Part.createFormData("file", file.name, requestBody)
        val ossKey = RequestBody.create(MultipartBody.FORM, ossToken.key)
        val upToken = RequestBody.create(MultipartBody.FORM, ossToken.uptoken)
        val meeting = RequestBody.create(MultipartBody.FORM, meetingId)
        val userIdBody = RequestBody.create(MultipartBody.FORM, createBy)
        val filenameBody = RequestBody.create(MultipartBody.FORM, file.name)
        val queryType = RequestBody.create(MultipartBody.FORM, "0")
        return getContentApi().upload(
            "https://upload-z2.qiniup.com/",
            ossKey, upToken,
            meeting, userIdBody, filenameBody, queryType, multipartBody
        )
    }

    private fun getContentApi() : ContentApi {
        return RetrofitHandler.createService(
            ContentApi::class.java,
            PolicyUrls.getApiBaseUrl()
        )
    }
}
