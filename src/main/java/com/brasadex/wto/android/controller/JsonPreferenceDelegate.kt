/*
 * Stores a UserInfo as a JSON string in shared preferences, for use as a Kotlin property delegate.
 * A missing or empty string reads as null, and every read parses the string anew. Writes serialize
 * with gson and commit through apply().
 */
package com.brasadex.wto.android.controller

import android.content.SharedPreferences
import com.brasadex.wto.android.bean.account.UserInfo
import com.lorvilia.cyberframe.utils.JsonUtils
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class JsonPreferenceDelegate(
    private val preferences: SharedPreferences,
    private val key: String
) : ReadWriteProperty<Any, UserInfo?> {

    private val gson = JsonUtils.gson

    override fun getValue(thisRef: Any, property: KProperty<*>): UserInfo? {
        val json: String = preferences.getString(key, "").orEmpty()

        return if (json.isNotEmpty()) {
            gson.fromJson(json, UserInfo::class.java)
        } else {
            null
        }
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: UserInfo?) {
        // Null cannot be stored: assigning it throws before anything is written.
        preferences.edit()
            .putString(key, gson.toJson(value ?: throw Throwable("value should not be null")))
            .apply()
    }
}
