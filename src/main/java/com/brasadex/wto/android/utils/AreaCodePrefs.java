/*
 * Stores and reads the chosen phone area code as a string in the private "AREA_CODE" preferences
 * file, and returns "86" when none has been saved.
 */
package com.brasadex.wto.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AreaCodePrefs {
    private static String AREA_CODE_KEY = "AREA_CODE_KEY";

    public static String getAreaCode(Context context) {
        return context.getSharedPreferences("AREA_CODE", Context.MODE_PRIVATE).getString(AREA_CODE_KEY, "86");
    }

    public static void setAreaCode(Context context, String newCode) {
        SharedPreferences.Editor editor = context.getSharedPreferences("AREA_CODE", Context.MODE_PRIVATE).edit();
        editor.putString(AREA_CODE_KEY, newCode);
        // commit writes synchronously, so the new code is persisted before this method returns.
        editor.commit();
    }
}
