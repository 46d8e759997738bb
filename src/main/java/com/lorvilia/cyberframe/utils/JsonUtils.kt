/*
 * Holds no Gson of its own: every accessor returns GsonHandler's single instance, and the
 * GsonHandler property returns that object itself.
 */
package com.lorvilia.cyberframe.utils

import com.google.gson.Gson

/**
 * JSON helpers over GsonHandler's Gson; callers name it gson, getGson(), instance, getInstance()
 * and GsonHandler.
 */
object JsonUtils {

    val gson: Gson
        @JvmName("gson") get() = GsonHandler.getGson()

    val instance: Gson
        @JvmName("instance") get() = GsonHandler.getGson()

    val GsonHandler: com.lorvilia.cyberframe.utils.GsonHandler
        get() = com.lorvilia.cyberframe.utils.GsonHandler

    @JvmStatic
    fun getGson(): Gson = GsonHandler.getGson()

    @JvmStatic
    fun getInstance(): Gson = GsonHandler.getGson()
}
