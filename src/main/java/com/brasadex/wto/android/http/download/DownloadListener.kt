/*
 * Callbacks a download reports: the saved file, a 0 to 100 progress percentage, or a failure.
 */
package com.brasadex.wto.android.http.download

import java.io.File

interface DownloadListener {
    fun onFinish(file: File)
    fun onProgressChange(progress: Int)
    fun onFailed(exception: Throwable)
}
