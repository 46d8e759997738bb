// Stand-in for Qiniu RTC (com.qiniu:qndroid-rtc, not served): the process-wide set-up, which must run before
// an engine is created.
package com.qiniu.droid.rtc;

import android.content.Context;

public final class QNRTCEnv {

    static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }
}
