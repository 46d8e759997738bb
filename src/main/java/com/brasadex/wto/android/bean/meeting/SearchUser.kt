package com.brasadex.wto.android.bean.meeting

/**
 * 搜索关联的 用户
 */
data class SearchUser(
    val id: String = "",
    val companyId: String? = "",
    val name: String? = "",
    val icon: String? = "",
    val phone: String? = "",
    val email: String? = "",
)
