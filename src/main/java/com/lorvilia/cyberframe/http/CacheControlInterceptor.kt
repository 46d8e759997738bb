/*
 * Adjusts caching for each OkHttp call by connectivity, checked at call time. Offline, the request
 * is forced to the cache and the response allows 30 days of staleness. Online, the response takes
 * the request's own Cache-Control.
 */
package com.lorvilia.cyberframe.http

import android.content.Context
import android.text.TextUtils
import com.lorvilia.cyberframe.utils.NetworkUtils
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

class CacheControlInterceptor: Interceptor {

    var context: Context

    constructor(context: Context){
        this.context = context
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var isConnected = NetworkUtils.isConnected(context)
        var request = chain.request()
        if(!isConnected){
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build()
        }
        var response = chain.proceed(request)
        return if(isConnected){
            // This string is empty when the request carries no cache directives; in that case a
            // 10-second max-age is used instead.
            var maxAge = request.cacheControl().toString()
            if(TextUtils.isEmpty(maxAge)){
                maxAge = "public, max-age=" + 10
            }
            response.newBuilder()
                    .removeHeader("Pragma")
                    .header("Cache-Control", maxAge)
                    .build()
        }else{
            // 无网络时允许使用30天内的缓存
            var maxAge = 60*60*24*30
            // 30 days is 60*60*24*30 = 2,592,000 seconds of allowed staleness.
            response.newBuilder()
                    .removeHeader("Pragma")
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + maxAge)
                    .build()
        }
    }
}
