/*
 * Holds the extra fields of a push message; getParam parses the param JSON string with the shared
 * Gson into a requested class, such as MessageFeild.
 */
package com.brasadex.wto.android.bean.message

import com.lorvilia.cyberframe.utils.JsonUtils

/**
 * 推送推送额外字段信息
 */
data class PushExtraModel(
    val title: String = "",
    val message: String = "",
    val code: String = "",
    val param: String = ""
) {
    /**
     * Gson returns null for an empty string, so the default param yields null rather than an
     * exception.
     */
    fun <T> getParam(clazz: Class<T>): T? = JsonUtils.getGson().fromJson(param, clazz)

    data class MessageFeild(
        val theme: String = "",
        val time: String = "",
        val place: String = "",
        val content: String = "",
        val meetingId: String = "",
        val inviteId: String = "",
        val type: String = ""
    )
}
