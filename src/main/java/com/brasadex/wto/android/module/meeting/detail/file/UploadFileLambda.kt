/*
 * Runs one OSS upload for a single path inside an Anko async block, sending meeting, creator, file
 * name and type as custom x: parameters. Completion goes to FileUploadListener2 and progress to
 * UploadProgressHandler, both tagged with fileIndex so results match their file.
 */
package com.brasadex.wto.android.module.meeting.detail.file

import com.brasadex.wto.android.http.upload.OssUploadService
import org.jetbrains.anko.AnkoAsyncContext
import java.io.File
import java.util.HashMap

class UploadFileLambda constructor(private val viewModel: MeetingFileViewModel,
                                   private val path: String,
                                   private val meetingId: String?,
                                   private val userId: String,
                                   private val fileIndex: Int) : (AnkoAsyncContext<MeetingFileViewModel>) -> Unit {

    override fun invoke(ankoContext: AnkoAsyncContext<MeetingFileViewModel>) {
        // Only the last path segment is sent, e.g. /a/b/report.pdf gives report.pdf.
        val filename = File(path).name
        val params = HashMap<String, String>().apply {
            // The meeting id parameter is left out when null; the other three keys are always
            // sent.
            meetingId?.let {
                put("x:meeting_id", it)
            }
            put("x:create_by", userId)
            put("x:file_name", filename)
            put("x:type", "0")
        }
        OssUploadService().startTask(path, FileUploadListener2(viewModel, fileIndex, ankoContext, filename), params, UploadProgressHandler(viewModel, fileIndex, filename))
    }

}
