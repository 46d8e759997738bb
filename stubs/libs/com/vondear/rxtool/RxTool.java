// Stand-in for RxTool's RxTool (com.github.vondear.RxTool, not served), the tool set RxFeature's
// WeChat share builds on: it only keeps the application context that init hands it.
package com.vondear.rxtool;

import android.content.Context;

public final class RxTool {

    private static Context context;

    public static void init(Context context) {
        RxTool.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
