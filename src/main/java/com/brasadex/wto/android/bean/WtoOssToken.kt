/*
 * Pairs an upload token with a key, both empty by default.
 */
package com.brasadex.wto.android.bean

data class WtoOssToken(val uptoken: String = "", val key: String = "")
