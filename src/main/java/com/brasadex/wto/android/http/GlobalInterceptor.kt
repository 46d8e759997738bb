package com.brasadex.wto.android.http

import com.brasadex.wto.android.WTOLib
import com.brasadex.wto.android.controller.EndPointController
import com.brasadex.wto.android.tools.HeaderProvider
import com.brasadex.wto.android.utils.LanguagePrefs
import com.brasadex.wto.android.utils.SelectPhoneCode
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

class GlobalInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val oldRequest: Request = chain.request()
        // The scheme, port and path are not part of this string, so headers are added only when
        // the base URL is exactly https plus host, with no trailing slash or path.
        val oldBaseURL = "https://${oldRequest.url().host()}"
        val target = EndPointController.instance.endPoint.baseUrl
        //前缀相同，增加公共头和语言头
        if (oldBaseURL == target) {
            val builderNewUrl = oldRequest.url().newBuilder()
                    .scheme(oldRequest.url().scheme())
                    .host(oldRequest.url().host())
            val builder = oldRequest.newBuilder()

            //增加公共头
            val headerMap = HeaderProvider.headers
            // addHeader appends rather than replaces, so a header the caller already set ends up
            // with two values; entries with null values are skipped.
            for (name in headerMap.keys) {
                val value = headerMap[name]
                if (value != null) {
                    builder.addHeader(name, value)
                }
            }
            val newRequest = builder
                    .method(oldRequest.method(), oldRequest.body())
                    .url(builderNewUrl.build())
                    .build()


            // The language is read on every matching request, so a change takes effect on the next
            // call without rebuilding the client.
            val language = LanguagePrefs.getLanguage(WTOLib.application)

            // TRADITIONAL maps to zh-TW, ENGLISH to en-US, and any other value falls back to
            // zh-CN.
            val locale: String = when (language) {
                SelectPhoneCode.AreaCodeLanguage.TRADITIONAL -> {
                    "zh-TW"
                }
                SelectPhoneCode.AreaCodeLanguage.ENGLISH -> {
                    "en-US"
                }
                else -> {
                    "zh-CN"
                }
            }

            return chain.proceed(
                newRequest.newBuilder()
                    .addHeader("Accept-Language", locale)
                    .build())
        }
        return chain.proceed(oldRequest)
    }

}
