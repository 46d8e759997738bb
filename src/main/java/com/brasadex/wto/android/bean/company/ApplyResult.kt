/*
 * Carries one request to join a company; every field has a default.
 */
package com.brasadex.wto.android.bean.company

data class ApplyResult(
    val inviterId: String? = "",
    val id: String = "",
    val userId: String = "",
    val content: String = "",
    val companyId: String = "",
    val companyName: String? = "",
    val confirmerId: String = "",
    val isConfirm: Int = 0,
    val userName: String = "",
    val source: String? = "",
    val reason: String? = "",
)
