/*
 * Holds header display values, each defaulting to an empty string.
 */
package com.brasadex.wto.android.bean.account

data class MineHeaderField(

    val iconRes: String = "",

    val name: String = "",

    val phone: String = "",

    val email: String = "",

    val company: String = ""
)
