/*
 * Holds a version record as strings, including forceUpdate; no field has a default.
 */
package com.brasadex.wto.android.bean.account

class VersionData(
    val id: String,
    val title: String,
    val versionNumber: String,
    val url: String,
    val forceUpdate: String,

    val createTime: String,
    val remark: String
)
