/*
 * Carries one permission outcome with the view and quote type that asked for it.
 */
package com.lorvilia.cyberframe.base

data class PermissionRequest(
    val isGranted: Boolean,
    val permissions: List<String> = listOf(),
    val viewId: Int,
    val quoteType: Int
)
