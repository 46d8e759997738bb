/*
 * Pairs a list of file path strings with an integer view ID.
 */
package com.brasadex.wto.android.bean.meeting

data class FilePathBean(val filePaths: List<String>,val viewId:Int)
