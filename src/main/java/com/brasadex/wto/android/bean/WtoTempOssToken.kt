/*
 * Pairs a temporary token with a key, both empty by default.
 */
package com.brasadex.wto.android.bean

data class WtoTempOssToken(val token: String = "", val key: String = "")
