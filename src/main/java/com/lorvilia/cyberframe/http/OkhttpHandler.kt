/*
 * Returns a new OkHttpClient.Builder on every call, with connect, read and write timeouts of 30
 * seconds. Callers can therefore add their own settings without changing each other's builders.
 */
package com.lorvilia.cyberframe.http

import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * Starting point of the app's OkHttp client: common timeouts; the caller adds its interceptors and
 * cache and hands the client to RetrofitHandler.
 */
object OkhttpHandler {

    private const val TIMEOUT_SECONDS = 30L

    @JvmStatic
    fun getOkhttpBuilder(): OkHttpClient.Builder = OkHttpClient.Builder()
        .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
}
