/*
 * Envelope for most API replies: a status code, message and typed payload.
 */
package com.brasadex.wto.android.http

data class WtoResponse<out T>(
    val status: Int,
    val message: String,
    val data: T
)
