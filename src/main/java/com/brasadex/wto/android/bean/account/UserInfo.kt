/*
 * Holds a user's profile, token and nested company data, with role flags computed from auth on
 * each read.
 */
package com.brasadex.wto.android.bean.account

data class UserInfo(
    val id: String = "",
    var name: String = "",
    val gender: String = "",
    val phone: String = "",
    var email: String? = "",
    var avatar: String = "",
    var auth: String = "",
    val token: String = "",
    var company: Company = Company(),
    var isVisitor: Boolean = false,
) {
    /**
     * True when auth is "0" (super manager) or "1".
     */
    val isManager: Boolean
        get() = auth == "0" ||auth == "1"

    /**
     * Only "0" matches, so every super manager also counts as a manager.
     */
    val isSuperManager: Boolean
        get() = auth == "0"

    /**
     * Company details; validDay defaults to -1.
     */
    data class Company(
        val id: String = "",
        val name: String = "",
        val phone: String = "",
        val email: String = "",
        val account: String = "",
        val level: String = "",
        val validDay: Int = -1
    )
}
