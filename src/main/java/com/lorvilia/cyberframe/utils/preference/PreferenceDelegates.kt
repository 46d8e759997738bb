/*
 * Maps a Kotlin property onto one SharedPreferences key. The runtime type of defaultValue picks
 * the typed getter and the type of the written value picks the typed putter, so only Int, Long,
 * Float, Boolean and String work. bindPreference and the PreferenceDelegates helpers only build
 * delegates with typed defaults. removeKey deletes the key, so later reads fall back to the
 * default.
 */
package com.lorvilia.cyberframe.utils.preference

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property kept in SharedPreferences under key; reads give defaultValue while the key is unset.
 */
class PreferenceDelegate<T>(
    private val preferences: SharedPreferences,
    private val key: String,
    private val defaultValue: T
) : ReadWriteProperty<Any, T> {

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any, property: KProperty<*>): T = with(preferences) {
        // Dispatches on defaultValue, not on what is stored: a null default matches no branch and
        // throws, and a key stored under another type makes the typed getter throw
        // ClassCastException.
        when (defaultValue) {
            is Int -> getInt(key, defaultValue)
            is Long -> getLong(key, defaultValue)
            is Float -> getFloat(key, defaultValue)
            is Boolean -> getBoolean(key, defaultValue)
            is String -> getString(key, defaultValue)
            else -> throw IllegalArgumentException("No preference type for $key")
        } as T
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        // apply() updates the in-memory values at once and writes to disk in the background, so
        // the next read already sees the new value; a null value throws here.
        with(preferences.edit()) {
            when (value) {
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Float -> putFloat(key, value)
                is Boolean -> putBoolean(key, value)
                is String -> putString(key, value)
                else -> throw IllegalArgumentException("No preference type for $key")
            }
        }.apply()
    }
}

/**
 * T is inferred from defaultValue, e.g. bindPreference(p, "count", 0) gives a
 * PreferenceDelegate<Int>.
 */
fun <T> bindPreference(preferences: SharedPreferences, key: String, defaultValue: T) =
    PreferenceDelegate(preferences, key, defaultValue)

object PreferenceDelegates {

    fun intPref(preferences: SharedPreferences, key: String, defaultValue: Int = 0) =
        bindPreference(preferences, key, defaultValue)

    fun boolPref(preferences: SharedPreferences, key: String, defaultValue: Boolean = false) =
        bindPreference(preferences, key, defaultValue)

    fun stringPref(preferences: SharedPreferences, key: String, defaultValue: String = "") =
        bindPreference(preferences, key, defaultValue)

    fun removeKey(preferences: SharedPreferences, key: String) {
        // Once the key is removed, every delegate bound to it reads its own defaultValue again.
        preferences.edit().remove(key).apply()
    }
}
