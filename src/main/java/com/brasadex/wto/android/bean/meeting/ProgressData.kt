/*
 * Pairs a file's progress with its key; viewIndex and path can change.
 */
package com.brasadex.wto.android.bean.meeting

data class ProgressData(
    val progress: Double = -1.0,
    val fileName: String = "",
    val fileKey: String = "",
    val number: Int = 0,
    var viewIndex: Int = 0,
    var path: String = ""
)
