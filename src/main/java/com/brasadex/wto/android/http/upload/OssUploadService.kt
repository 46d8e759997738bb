/*
 * Uploads files and byte arrays to Qiniu storage after fetching an upload token from the app's
 * server through ContentRepository. Each public entry point first gets a token synchronously,
 * which blocks the calling thread. A token failure is reported to the listener and stops the call.
 * Otherwise the data goes to a fresh UploadManager whose completion handler reports success with
 * the stored key, or failure as an XException with code -1. Path uploads use a regular or a
 * temporary token, and avatar uploads use a bare string token with a key built here. Progress is
 * wired in only when request parameters are supplied.
 */
package com.brasadex.wto.android.http.upload

import com.brasadex.wto.android.bean.WtoOssToken
import com.brasadex.wto.android.bean.WtoTempOssToken
import com.brasadex.wto.android.http.WtoResponse
import com.brasadex.wto.android.meeting.ContentRepository
import com.qiniu.android.http.ResponseInfo
import com.qiniu.android.storage.UpCompletionHandler
import com.qiniu.android.storage.UpProgressHandler
import com.qiniu.android.storage.UploadManager
import com.qiniu.android.storage.UploadOptions
import com.lorvilia.cyberframe.http.XException
import com.lorvilia.cyberframe.utils.JsonUtils
import timber.log.Timber
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.util.UUID

class OssUploadService {
    /**
     * A failure carries the server status, or -1. If the source file does not exist, neither
     * callback fires.
     */
    interface UploadListener<in T> {
        fun onSuccess(key: String, result: T)
        fun onFailed(exception: XException)
    }


    /**
     * This blocks on a synchronous request, so callers must stay off the Android main thread. A
     * null body or a non-200 status reports the server status (or -1) to the listener and returns
     * null, and so does a request that fails. A 200 with no data also reports -1 and returns null.
     */
    private fun getToken(
        fileName: String,
        listener: UploadListener<ResponseInfo>? = null
    ): WtoOssToken? {
        // A failed request is taken as no body, which the failure branch below reports.
        val result = try {
            ContentRepository().fetchOssTokenForFile(fileName).execute().body()
        } catch (e: IOException) {
            Timber.e(e)
            null
        }
        if (result?.status == 200) {
            val token = result.data
            if (token == null) {
                Timber.e("oss token is null.")
                // The missing token is reported here, but null is still returned, so callers only
                // need a null check.
                listener?.onFailed(XException(-1, "oss token is null."))
            }
            return token
        } else {
            Timber.i("Upload$result")
            listener?.onFailed(
                XException(
                    result?.status ?: -1,
                    result?.message ?: "获取token异常"
                )
            )
            return null
        }
    }

    /**
     * Follows getToken's rules step by step, but fetches a WtoTempOssToken, whose key and token
     * fields feed uploadTempFile. The listener comes before fileName here.
     */
    private fun getTempToken(
        listener: UploadListener<ResponseInfo>? = null,
        fileName: String
    ): WtoTempOssToken? {
        val result = try {
            ContentRepository().fetchTempOssToken(fileName).execute().body()
        } catch (e: IOException) {
            Timber.e(e)
            null
        }
        if (result?.status == 200) {
            val token = result.data
            if (token == null) {
                Timber.e("oss token is null.")
                listener?.onFailed(XException(-1, "oss token is null."))
            }
            return token
        } else {
            Timber.i("Upload$result")
            listener?.onFailed(
                XException(
                    result?.status ?: -1,
                    result?.message ?: "获取token异常"
                )
            )
            return null
        }
    }

    /**
     * Same rules again for a token that is not tied to a file name and arrives as a bare string.
     * The caller supplies its own storage key.
     */
    private fun getUsericonToken(
        listener: UploadListener<ResponseInfo>? = null
    ): String? {
        val result = try {
            ContentRepository().fetchOssToken().execute().body()
        } catch (e: IOException) {
            Timber.e(e)
            null
        }
        if (result?.status == 200) {
            val token = result.data
            if (token == null) {
                Timber.e("oss token is null.")
                listener?.onFailed(XException(-1, "oss token is null."))
            }
            return token
        } else {
            Timber.i("Upload$result")
            listener?.onFailed(
                XException(
                    result?.status ?: -1,
                    result?.message ?: "获取token异常"
                )
            )
            return null
        }
    }


    /**
     * A missing file ends the call with no callback at all. A null token means the failure has
     * already been reported.
     */
    fun startTask(
        path: String,
        listener: UploadListener<ResponseInfo>,
        requirement: Map<String, String>? = null,
        upProgressHandler: UpProgressHandler
    ) {
        val file = File(path)
        if (file.exists()) {
            val token = getToken(file.name, listener)
            if (token != null)
                uploadFile(path, listener, token, requirement, upProgressHandler)
        }
    }

    /**
     * Uploads avatar image bytes under a key built here, because this token carries no key of its
     * own.
     */
    fun startTask(byteArray: ByteArray, listener: UploadListener<ResponseInfo>, updateUserId: String) {
        val token = getUsericonToken(listener)
        if (token != null) {
            //存储到 avatar 目录下，以用户ID 作为文件名前缀
            val keyStr = "avatar/$updateUserId-${UUID.randomUUID()}.png"
            // The token goes before the key, matching uploadIconFile's path-then-file parameter
            // order.
            uploadIconFile(byteArray, listener, token,keyStr)
        }
    }

    /**
     * Like the path-based startTask, but it fetches a temporary token, whose key decides where the
     * file is stored.
     */
    fun startTaskForTemp(
        path: String,
        listener: UploadListener<ResponseInfo>,
        requirement: Map<String, String>? = null,
        upProgressHandler: UpProgressHandler
    ) {
        val file = File(path)
        if (file.exists()) {
            val token = getTempToken(listener, file.name)
            if (token != null)
                uploadTempFile(path, listener, token, requirement,upProgressHandler)
        }
    }


    private fun uploadFile(
        compressBytes: ByteArray,
        listener: UploadListener<ResponseInfo>,
        token: WtoOssToken,
        requirement: Map<String, String>? = null
    ) {
        val uploadManager = UploadManager()
        val uploadOptions = requirement?.let {
            UploadOptions(it, "text/plain", true, null, null, null)
        }
        uploadManager.put(compressBytes, token.key, token.uptoken,
            object : UpCompletionHandler {
                override fun complete(key: String?, info: ResponseInfo, response: JSONObject?) {
                    if (info.isOK) {
                        Timber.i("Upload photo Success")
                        listener.onSuccess(key!!, info)
                    } else {
                        Timber.e("Upload Failed:" + JsonUtils.getGson().toJson(info))

                        listener.onFailed(XException(-1, info.error))
                    }
                    Timber.i("Upload res:$key,\r\n$info,\r\n$response")
                }
            }, uploadOptions
        )
    }

    /**
     * Here path holds the upload token and file holds the storage key. Qiniu's put takes data,
     * key, token in that order, so the two are passed as file, path. startTask passes no
     * requirement, so uploadOptions is null.
     */
    private fun uploadIconFile(
        compressBytes: ByteArray,
        listener: UploadListener<ResponseInfo>,
        path:String,
        file:String,
        requirement: Map<String, String>? = null
    ) {
        val uploadManager = UploadManager()
        val uploadOptions = requirement?.let {
            UploadOptions(it, "text/plain", true, null, null, null)
        }
        uploadManager.put(compressBytes, file, path,
            object : UpCompletionHandler {
                override fun complete(key: String?, info: ResponseInfo, response: JSONObject?) {
                    if (info.isOK) {
                        Timber.i("Upload photo Success")
                        listener.onSuccess(key!!, info)
                    } else {
                        Timber.e("Upload Failed:" + JsonUtils.getGson().toJson(info))

                        listener.onFailed(XException(-1, info.error))
                    }
                    Timber.i("Upload res:$key,\r\n$info,\r\n$response")
                }
            }, uploadOptions
        )
    }

    /**
    上传临时文件
     */
    private fun uploadTempFile(
        filePath: String,
        listener: UploadListener<ResponseInfo>,
        token: WtoTempOssToken,
        requirement: Map<String, String>? = null,
        frame:UpProgressHandler
    ) {
        // put returns without waiting. The outcome arrives later in complete.
        val uploadManager = UploadManager()
        // The progress handler travels only inside UploadOptions, so a null requirement builds no
        // options and reports no progress. With parameters, the MIME type is text/plain and CRC
        // checking is on.
        val uploadOptions =requirement?.let {
            UploadOptions(it, "text/plain", true, frame, null, null)
        }
        // Temporary tokens hold the upload token in token, whereas WtoOssToken uses uptoken.
        uploadManager.put(filePath, token.key, token.token,
            object : UpCompletionHandler {
                override fun complete(key: String?, info: ResponseInfo, response: JSONObject?) {
                    if (info.isOK) {
                        Timber.i("Upload photo Success")
                        listener.onSuccess(key!!, info)
                    } else {
                        Timber.e("Upload Failed:" + JsonUtils.getGson().toJson(info))
                        // Qiniu's error text is kept but its status code is replaced by -1, so
                        // listeners cannot read the HTTP status from the code.
                        listener.onFailed(XException(-1, info.error))
                    }
                    // This is logged after either branch, so every completion leaves its key, info
                    // and response in the log.
                    Timber.i("Upload res:$key,\r\n$info,\r\n$response")
                }
            }, uploadOptions
        )
    }

    /**
     * Same flow as uploadTempFile, using a regular token's key and uptoken. It is reached from the
     * path-based startTask.
     */
    private fun uploadFile(
        filePath: String,
        listener: UploadListener<ResponseInfo>,
        token: WtoOssToken,
        requirement: Map<String, String>? = null,
        frame:UpProgressHandler
    ) {
        val uploadManager = UploadManager()
        val uploadOptions =requirement?.let {
            UploadOptions(it, "text/plain", true, frame, null, null)
        }
        uploadManager.put(filePath, token.key, token.uptoken,
            object : UpCompletionHandler {
                override fun complete(key: String?, info: ResponseInfo, response: JSONObject?) {
                    if (info.isOK) {
                        Timber.i("Upload photo Success")
                        listener.onSuccess(key!!, info)
                    } else {
                        Timber.e("Upload Failed:" + JsonUtils.getGson().toJson(info))
                        listener.onFailed(XException(-1, info.error))
                    }
                    Timber.i("Upload res:$key,\r\n$info,\r\n$response")
                }
            }, uploadOptions
        )
    }

    @Throws(IOException::class)
    private fun uploadMeetingFile(file: File, token: WtoOssToken, meetingId: String, fileName: String){
        ContentRepository().uploadFile(file, token, meetingId, fileName).execute().body()
    }

    /**
     * Same flow as startTaskForTemp: a missing file is ignored, otherwise a temporary token is
     * fetched and the file is uploaded with it.
     */
    fun sketchpadPictureUpload(
        path:String,
        listener: UploadListener<ResponseInfo>,
        requirement: Map<String, String>? = null,
        upProgressHandler:UpProgressHandler
    ) {
        val file = File(path)
        if (file.exists()) {
            val token = getTempToken(listener, file.name)
            if (token != null)
                uploadTempFile(path, listener, token, requirement,upProgressHandler)
        }
    }


}
