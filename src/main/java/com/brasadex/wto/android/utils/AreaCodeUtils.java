/*
 * Gives the index letter for an area-code name: ASCII names use their first letter in upper case,
 * and other names are collated in the Chinese locale against a table of bound characters.
 */
package com.brasadex.wto.android.utils;

import java.text.Collator;
import java.util.Locale;

/**
 * First letters for the area-code list: a Latin name gives its own first letter, a Chinese name the
 * first letter of its pinyin (found by collating it against the first character of each letter).
 */
class AreaCodeUtils {
    private static final String LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";
    private static final String BOUNDS = "阿八嚓哒妸发旮哈讥咔垃妈拏噢妑七呥扨它穵夕丫帀";

    static String getFirstLetter(String name) {
        if (name == null || name.isEmpty()) {
            // Null, empty and ASCII non-letter starts all give "#".
            return "#";
        }
        char first = name.charAt(0);
        if (first < 0x80) {
            return Character.isLetter(first) ? String.valueOf(Character.toUpperCase(first)) : "#";
        }
        Collator collator = Collator.getInstance(Locale.CHINA);
        String letter = "#";
        // The loop keeps the last bound that the character sorts at or after, so LETTERS and
        // BOUNDS must pair up index for index; a character sorting before every bound stays "#".
        for (int i = 0; i < BOUNDS.length(); i++) {
            if (collator.compare(String.valueOf(first), String.valueOf(BOUNDS.charAt(i))) >= 0) {
                letter = String.valueOf(LETTERS.charAt(i));
            }
        }
        return letter;
    }
}
