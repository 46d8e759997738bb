/*
 * Builds directory path strings under the app's files directory, each ending in a separator.
 */
package com.brasadex.wto.android

import com.lorvilia.cyberframe.getFilesDirectory

import java.io.File

object FilePaths {
    /** Callers name the paths through instance. */
    val instance get() = this
    /**
     * This is evaluated once, when the object first loads, so WtoApp.init must already have set
     * application or the lateinit read throws.
     */
    private val APP_BASE_DIR: String = getFilesDirectory(WtoApp.application).absolutePath

    val meetingFileDir: String = APP_BASE_DIR + File.separator + "meeting_file" + File.separator

    //临时目录
    val tmpDir: String = APP_BASE_DIR + File.separator + "tmp" + File.separator
}
