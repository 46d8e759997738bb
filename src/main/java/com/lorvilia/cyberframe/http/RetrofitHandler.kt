/*
 * Keeps one Retrofit per normalized base URL, each built on the current OkHttpClient, with
 * JsonUtils' shared Gson for conversion and RxJava 2 call adapters. setOkHttpClient swaps the
 * client and empties the cache: services made later use the new client, while services made
 * earlier keep the old one. Both methods are synchronized on the object, so the client and the
 * HashMap change together.
 */
package com.lorvilia.cyberframe.http

import com.lorvilia.cyberframe.utils.JsonUtils
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds Retrofit services on the client set by setOkHttpClient (a plain client until then), one
 * Retrofit per base URL, so a changed endpoint takes effect on the next createService.
 */
object RetrofitHandler {

    private var okHttpClient: OkHttpClient = OkhttpHandler.getOkhttpBuilder().build()

    private val retrofits = HashMap<String, Retrofit>()

    @JvmStatic
    @Synchronized
    fun setOkHttpClient(client: OkHttpClient) {
        okHttpClient = client
        retrofits.clear()
    }

    @JvmStatic
    @Synchronized
    fun <T> createService(service: Class<T>, baseUrl: String): T {
        // Retrofit requires a base URL ending in '/'; the service paths are relative to it.
        val url = if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/"
        // A base URL given once with and once without the trailing slash maps to the same cached
        // Retrofit.
        val retrofit = retrofits.getOrPut(url) {
            Retrofit.Builder()
                .baseUrl(url)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(JsonUtils.gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
        }
        return retrofit.create(service)
    }
}
