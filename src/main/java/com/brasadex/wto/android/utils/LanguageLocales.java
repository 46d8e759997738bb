/*
 * Language-only Locale constants, with empty country and variant, that LocaleHelper maps to codes
 * for which Locale offers no built-in constant.
 */
package com.brasadex.wto.android.utils;

import java.util.Locale;

class LanguageLocales {
    static Locale spanish = new Locale("es", "", "");
    static Locale hindi = new Locale("hi", "", "");
    static Locale indonesian = new Locale("in", "", "");
    static Locale portuguese = new Locale("pt", "", "");
    static Locale russian = new Locale("ru", "", "");
}
