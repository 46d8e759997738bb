/*
 * Bundles a temporary file's path, key, name and optional token with an index.
 */
package com.brasadex.wto.android.bean.meeting

import com.brasadex.wto.android.bean.WtoTempOssToken

/**
 * The index has no default, so every construction must pass it.
 */
data class TempFileResule(
    val boolean: Boolean = true,
    val path: String = "",
    val key: String = "",
    val token: WtoTempOssToken? = null,
    val index: Int,
    val fileName: String = "",
)
