/*
 * Reports the device's screen height and width in pixels. Each method asks the window service for
 * the default display's real size, and falls back to the resource display metrics when no window
 * manager is returned.
 */
package com.brasadex.wto.lib.video.session;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/**
 * 获取当前手机分辨率的工具类一条龙
 */
public class ScreenSize {
    /**
     * @param context 通过上下文获取windowManager
     * @return 屏幕高度
     */
    public static int getScreenHeight(Context context) {
        WindowManager windowManager = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE));
        // The fallback metrics can be smaller than getRealSize, because they may leave out system
        // decoration such as a navigation bar.
        if (windowManager == null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            return dm.heightPixels;
        } else {
            Display d = windowManager.getDefaultDisplay();
            Point p = new Point();
            d.getRealSize(p);
            return p.y;
        }
    }

    /**
     * @param context 通过上下文获取windowManager
     * @return 屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        WindowManager windowManager = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE));
        if (windowManager == null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            return dm.widthPixels;
        } else {
            Display d = windowManager.getDefaultDisplay();
            Point p = new Point();
            d.getRealSize(p);
            return p.x;
        }
    }

}
