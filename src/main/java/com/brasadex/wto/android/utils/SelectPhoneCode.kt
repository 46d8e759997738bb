package com.brasadex.wto.android.utils

/**
 * Launcher of the phone area-code picker. The list shows the names in the language the screens
 * pass in.
 */
class SelectPhoneCode {

    enum class AreaCodeLanguage {
        SIMPLIFIED, TRADITIONAL, ENGLISH
    }
}
