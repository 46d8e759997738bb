package com.brasadex.wto.android.module.user.mine

/**
 * Groups a password with an account; flag is 1 unless given.
 */
data class UserMessage(
    val password: String,
    val account: String,
    val flag: Int = 1
)
