/*
 * Pairs a UserInfo company with an auth string after switching.
 */
package com.brasadex.wto.android.bean.company

import com.brasadex.wto.android.bean.account.UserInfo

data class SwitchCompanyResult(
    val company: UserInfo.Company,
    val auth: String
)
