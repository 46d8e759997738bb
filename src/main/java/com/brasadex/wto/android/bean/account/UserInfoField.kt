/*
 * Holds one row; icon and title are Int values defaulting to -1, and enabled defaults to false.
 */
package com.brasadex.wto.android.bean.account

data class UserInfoField(
    val icon: Int = -1,
    val title: Int = -1,
    val content: String = "",
    val type: Int = 0,
    val enabled: Boolean = false
)
