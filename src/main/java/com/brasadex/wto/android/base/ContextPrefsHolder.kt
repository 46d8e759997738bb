/*
 * Gives subclasses the application context and its default SharedPreferences, both read once at
 * construction, so WtoApp.helper.application must be set before any subclass is built.
 */
package com.brasadex.wto.android.base

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.brasadex.wto.android.WtoApp

abstract class ContextPrefsHolder {
    val context: Context = WtoApp.helper.application
    val preferences: SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)
}
