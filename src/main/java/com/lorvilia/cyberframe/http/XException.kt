/*
 * Exception pairing a status code with its message and an optional detail.
 */
package com.lorvilia.cyberframe.http

data class XException(val status: Int, val msg: String, val detailed: String = "") : Exception(msg)
