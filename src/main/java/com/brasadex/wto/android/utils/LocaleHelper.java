/*
 * Turns the saved language code into a Locale and applies it to the context's resource
 * configuration. A known code is looked up in localeByCode. An unknown code, including the "def"
 * default, falls back to the device locale when the map covers its language, and to simplified
 * Chinese otherwise.
 */
package com.brasadex.wto.android.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Locale;

public class LocaleHelper {
    /**
     * Keys are the codes LanguagePrefs stores; "en" and "en_rUS" both map to Locale.US.
     */
    private static HashMap<String, Locale> localeByCode = new HashMap<String, Locale>() {{
        put("en", Locale.US);
        put("de", Locale.GERMAN);
        put("es", LanguageLocales.spanish);
        put("fr", Locale.FRANCE);
        put("en_rUS", Locale.US);
        put("hi", LanguageLocales.hindi);
        put("in", LanguageLocales.indonesian);
        put("pt", LanguageLocales.portuguese);
        put("ru", LanguageLocales.russian);
        put("zh_rCN", Locale.SIMPLIFIED_CHINESE);
        put("zh_rTW", Locale.TRADITIONAL_CHINESE);
    }};

    @SuppressLint("ObsoleteSdkInt")
    public static void applyLocale(Context context) {
        String code = LanguagePrefs.getSavedLanguage(context);
        Locale locale = resolveLocale(code, context);
        Resources res = context.getResources();
        Configuration conf = res.getConfiguration();
        // SDK 17 and above use setLocale; older versions assign the public locale field directly.
        if (Build.VERSION.SDK_INT >= 17) {
            conf.setLocale(locale);
        } else {
            conf.locale = locale;
        }
        res.updateConfiguration(conf, res.getDisplayMetrics());
    }

    /**
     * Only stores the code; applyLocale has to run afterwards before resources reflect the change.
     */
    @SuppressLint("ObsoleteSdkInt")
    public static void saveLanguage(Context context, String newCode) {
        LanguagePrefs.setLanguage(context, newCode);
    }

    private static boolean isSupportedCode(String newCode) {
        return localeByCode.containsKey(newCode);
    }

    public static Locale resolveLocale(String code, Context context) {
        if (isSupportedCode(code)) {
            // The expected case: the stored app language is supported
            return localeByCode.get(code);
        } else {
            // Fallback case, trying to map the system's locale
            try {
                Configuration sysConfig = context.getResources().getConfiguration();
                Locale systemLocale;
                // From API 24, the first entry of the default LocaleList is the user's top
                // preferred locale.
                if (Build.VERSION.SDK_INT >= 24) {
                    systemLocale = LocaleList.getDefault().get(0);
                } else {
                    systemLocale = Locale.getDefault();
                }
                // Returns the system locale itself, not the mapped one, when any supported locale
                // shares its language; a device set to fr-CA returns fr-CA because Locale.FRANCE
                // has the language "fr".
                for (String key : localeByCode.keySet()) {
                    Locale l = localeByCode.get(key);
                    if (TextUtils.equals(l.getLanguage(), systemLocale.getLanguage())) {
                        return systemLocale;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Reached for device languages the map does not cover, such as Japanese, and after any
            // exception while reading the locale.
            return Locale.SIMPLIFIED_CHINESE;
        }
    }
}
