/*
 * Immutable value pairing a country name with a number and a code type, compared by all three
 * fields.
 */
package com.brasadex.wto.android.module.user.mine

data class PhoneCode(val countryName: String,
                     val number: String,
                     val codeType: String)
