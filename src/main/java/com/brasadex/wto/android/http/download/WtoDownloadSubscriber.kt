/*
 * Writes one response body to a file under parentPath, reports percentage progress, and turns
 * stream or network errors into onFailed calls. onNext does all the copying synchronously on the
 * thread that delivers the body. onComplete does nothing, so a finished download is signalled only
 * by onFinish when progress reaches 100. stop sets a flag that the copy loop checks after each
 * read, and the loop then ends without any callback.
 */
package com.brasadex.wto.android.http.download

import timber.log.Timber
import io.reactivex.subscribers.DisposableSubscriber
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import okhttp3.ResponseBody

abstract class WtoDownloadSubscriber(
    val fileName: String,
    val parentPath: String,
    val fileSize1: Long
) : DisposableSubscriber<ResponseBody>() {

    /**
     * Checked after every read in writeFile. Once it is true, the loop exits without calling
     * onFinish or onFailed.
     */
    private var isStop: Boolean = false

    /**
     * Created on first access, either when writing starts or in onError. That first access deletes
     * any file already at the path.
     */
    private val targetFile: File by lazy {
        createFile(
            fileName,
            parentPath
        )
    }

    abstract fun onProgressChange(
        progress: Int,
        bytesWritten: Long,
        contentLength: Long
    )

    abstract fun onFinish(file: File)
    abstract fun onFailed(exception: Throwable)

    private fun createFile(
        fileName: String,
        parentPath: String
    ): File {
        val file = File(parentPath, fileName)
        // 确保父目录存在
        if (!file.parentFile.exists()) {
            file.parentFile.mkdirs()
        }
        // Removes a previous download at the same path before the new one is written.
        if (file.exists()) {
            file.delete()
        }
        return file
    }

    fun stop() {
        isStop = true
    }

    override fun onNext(responseBody: ResponseBody) {
        writeFile(responseBody)
    }

    private fun writeFile(responseBody: ResponseBody) {
        var inputStream: InputStream? = null
        var fileOutputStream: FileOutputStream? = null
        try {
            // A 2 KB buffer, so progress is reported once for every chunk of at most 2048 bytes.
            val bytes = ByteArray(1024 * 2)
            var count = 0L
            val contentLength = responseBody.contentLength()
            // OkHttp returns -1 when the length is unknown. The percentage needs the length, so
            // the download fails before any file is opened.
            if (contentLength.toInt() == -1) {
                onFailed(Exception("当前网络环境较差，文件下载失败"))
                return
            }
            val inputStream_ = responseBody.byteStream()
            inputStream = inputStream_
            val fileOutputStream_ = targetFile.outputStream()
            fileOutputStream = fileOutputStream_
            while (true) {
                val tempLength = inputStream_.read(bytes)
                if (tempLength != -1 && !isStop) {
                    fileOutputStream_.write(bytes, 0, tempLength)
                    count += tempLength
                    // The percentage is truncated down. With contentLength 5000 it reads 40 after
                    // 2048 bytes and 81 after 4096, and reaches 100 only after all 5000 bytes,
                    // which triggers onFinish.
                    val progress = (count * 100 / contentLength).toInt()
                    onProgressChange(progress, count, contentLength)
                    if (progress == 100) {
                        //下载完成
                        onFinish(targetFile)
                    }
                } else {
                    break
                }
            }
            fileOutputStream_.flush()
        } catch (e: Exception) {
            Timber.e(e)
            onFailed(e)
        } finally {
            // Both streams are closed on every path. After the early -1 return they are still null
            // and are skipped.
            inputStream?.close()
            fileOutputStream?.close()
        }
    }

    /**
     * Request errors go to onFailed, and any partly written file is removed.
     */
    override fun onError(t: Throwable) {
        onFailed(t)
        if (targetFile.exists()) {
            targetFile.delete()
        }
    }

    override fun onComplete() {
    }
}
