/*
 * Regex checks shared by the forms, under several names that all call the same two checks; null
 * never matches.
 */
package com.brasadex.wto.android.tools

import java.util.regex.Pattern

/**
 * Input checks of the forms: a phone number is 5 to 15 digits (no area code; the screens pick that
 * apart), an e-mail address is name@domain.tld.
 */
object VerifyTool {

    /**
     * Digits only, so a plus sign or a space fails: "12345" passes, while "1234" and a 16-digit
     * string don't.
     */
    private val PHONE = Pattern.compile("^\\d{5,15}$")
    private val EMAIL = Pattern.compile("^[\\w.%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$")

    @JvmStatic
    fun isPhoneNumber(text: String?): Boolean = text != null && PHONE.matcher(text).matches()

    @JvmStatic
    fun isPhone(text: String?) = isPhoneNumber(text)

    @JvmStatic
    fun isPhoneNumVaid(text: String?) = isPhoneNumber(text)

    @JvmStatic
    fun isEmail(text: String?): Boolean = text != null && EMAIL.matcher(text).matches()

    @JvmStatic
    fun isEmailValid(text: String?) = isEmail(text)
}
