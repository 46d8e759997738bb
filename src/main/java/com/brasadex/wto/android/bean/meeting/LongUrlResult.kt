/*
 * Carries a URL-shortening response: status code, both URLs and error message.
 */
package com.brasadex.wto.android.bean.meeting

data class LongUrlResult(
    val Code: Int = -1,
    val ShortUrl: String = "",
    val LongUrl: String = "",
    val ErrMsg: String = ""
)
