/*
 * Builds one default Gson when the object loads and returns it from every accessor. @JvmName
 * renames the gson getter so it does not clash with getGson() in Java.
 */
package com.lorvilia.cyberframe.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * The one Gson of the app; callers name it gson, getGson() and INSTANCE.
 */
object GsonHandler {

    private val GSON: Gson = GsonBuilder().create()

    val gson: Gson
        @JvmName("gson") get() = GSON

    val INSTANCE: Gson
        @JvmName("instance") get() = GSON

    @JvmStatic
    fun getGson(): Gson = GSON
}
