/*
 * Orders area codes by the first letter of the name field that matches the activity's current
 * areaCodeLanguage. This is the same key AreaCodeAdapter uses for header ids, so a sorted list
 * gives one contiguous run per letter.
 */
package com.brasadex.wto.android.utils;

import java.util.Comparator;

class AreaCodeComparator implements Comparator<AreaCodeModel> {
    final PhoneAreaCodeActivity activity;

    AreaCodeComparator(PhoneAreaCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(AreaCodeModel areaCode1,AreaCodeModel areaCode2) {
        int compareValue = 0;
        // The language is read on every comparison; codes whose first letters match compare as 0,
        // so their relative order is left to the sort that calls this.
        switch (activity.areaCodeLanguage) {
            case SIMPLIFIED:
            case TRADITIONAL:
                compareValue = AreaCodeUtils.getFirstLetter(areaCode1.getName()).compareTo(AreaCodeUtils.getFirstLetter(areaCode2.getName()));
                break;
            case ENGLISH:
                compareValue = AreaCodeUtils.getFirstLetter(areaCode1.getEn()).compareTo(AreaCodeUtils.getFirstLetter(areaCode2.getEn()));
                break;
            default:
                compareValue = AreaCodeUtils.getFirstLetter(areaCode1.getName()).compareTo(AreaCodeUtils.getFirstLetter(areaCode2.getName()));
                break;
        }
        return compareValue;
    }
}
