/*
 * Forwards only ERROR-priority Timber logs to Bugly as caught exceptions, wrapping the message in
 * a new Throwable when none was logged; all other priorities are dropped.
 */
package com.brasadex.wto.android.tools

import android.util.Log
import com.tencent.bugly.crashreport.CrashReport
import timber.log.Timber

class CrashReportingTree : Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (priority == Log.ERROR) {
            if (t == null) {
                CrashReport.postCatchedException(Throwable(message))
            } else {
                CrashReport.postCatchedException(t)
            }
        }
    }
}
