/*
 * Finds the process name for a pid among running app processes, returning an empty string when
 * none matches or its name is null.
 */
package com.lorvilia.cyberframe.utils

import android.app.ActivityManager
import android.content.Context

object ProcessUtils {

    fun getProcessName(context: Context, pid: Int):String {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        manager.runningAppProcesses.find { it.pid == pid }?.let {
            return it.processName ?: ""
        }
        return ""
    }
}
