/*
 * Contract a push backend implements so that PushManager can initialise it and query its
 * registration id.
 */
package me.lorvilia.lib.push

import android.content.Context

interface PushProvider {
    fun setDebugMode(debugMode: Boolean)
    fun init(context: Context, map: Map<String, Any> = emptyMap())
    fun getRegistrationId(context: Context): String
}
