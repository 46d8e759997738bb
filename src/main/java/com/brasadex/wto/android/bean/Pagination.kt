/*
 * Base type carrying a total count and a page count, both zero by default, and open for
 * subclassing.
 */
package com.brasadex.wto.android.bean

open class Pagination(val total: Int = 0, val pages: Int = 0)
