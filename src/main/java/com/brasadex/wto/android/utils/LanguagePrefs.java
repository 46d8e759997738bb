/*
 * Persists the app's chosen language code under "app_language" in the private "spf" preferences
 * file, and maps it to the AreaCodeLanguage used for area code names. A missing value reads as
 * "def", which makes getLanguage fall back to the device locale.
 */
package com.brasadex.wto.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

public class LanguagePrefs {
    private static String PREF_LANGUAGE_KEY = "app_language";

    public static SelectPhoneCode.AreaCodeLanguage getLanguage(Context context) {
        // Example: with nothing saved, a configuration language of "zh" and a default locale of
        // zh-Hant-TW, the tag contains "zh-Hant" and TRADITIONAL is returned; a plain zh-CN tag
        // has no script, so it reaches the country check and gives SIMPLIFIED.
        if ("def".equals(getSavedLanguage(context))) {
            if (context.getResources().getConfiguration().locale.getLanguage().equals("zh")) {
                if (Locale.getDefault().toLanguageTag().contains("zh-Hans")) {
                    return SelectPhoneCode.AreaCodeLanguage.SIMPLIFIED;
                } else if (Locale.getDefault().toLanguageTag().contains("zh-Hant")) {
                    return SelectPhoneCode.AreaCodeLanguage.TRADITIONAL;
                } else if (Locale.getDefault().getCountry().equals("CN")) {
                    return SelectPhoneCode.AreaCodeLanguage.SIMPLIFIED;
                } else {
                    return SelectPhoneCode.AreaCodeLanguage.TRADITIONAL;
                }
            } else if ((context.getResources().getConfiguration().locale.getLanguage().equals("en"))||(context.getResources().getConfiguration().locale.getLanguage().equals("en_rUS"))) {
                return SelectPhoneCode.AreaCodeLanguage.ENGLISH;
            }
            // Any other device language, such as French, gets SIMPLIFIED.
            return SelectPhoneCode.AreaCodeLanguage.SIMPLIFIED;
        }
        // Saved codes not listed here, such as "de" or "fr", also map to SIMPLIFIED.
        switch (getSavedLanguage(context)) {
            case "zh_rCN":
                return SelectPhoneCode.AreaCodeLanguage.SIMPLIFIED;

            case "zh_rTW":
                return SelectPhoneCode.AreaCodeLanguage.TRADITIONAL;

            case "en_rUS":
            case "en":
                return SelectPhoneCode.AreaCodeLanguage.ENGLISH;
            default: {
                return SelectPhoneCode.AreaCodeLanguage.SIMPLIFIED;
            }
        }
    }

    public static String getSavedLanguage(Context context) {
        String selectedLanguage = getPreference(context, PREF_LANGUAGE_KEY);
        return selectedLanguage;
    }

    /**
     * The reader and the writer use the same file name; if one were changed without the other, the
     * saved language would no longer be found.
     */
    private static String getPreference(Context context, String key) {
        String spfName = "spf";
        return context.getSharedPreferences(spfName, context.MODE_PRIVATE).getString(key, "def");
    }

    /**
     * A null code is stored as "en", so getLanguage then returns ENGLISH.
     */
    public static void setLanguage(Context context, String newCode) {
        if (newCode == null) {
            newCode = "en";
        }
        putPreference(context, PREF_LANGUAGE_KEY, newCode);
    }

    private static void putPreference(Context context, String key, String value) {
        String spfName = "spf";
        SharedPreferences.Editor editor = context.getSharedPreferences(spfName, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.commit();
    }

}
