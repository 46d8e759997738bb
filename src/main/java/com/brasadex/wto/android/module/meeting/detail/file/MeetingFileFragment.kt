/*
 * Shows a meeting's files and uploads local files to the meeting one at a time. onViewCreated
 * binds a RecyclerView to a ListModel and attaches one observer per FileViewModel LiveData. Picked
 * or captured files reach the ViewModel through filePath tagged 1004. addPresetFiles replaces the
 * pending queue, and uploadNextFile must then be called repeatedly to drain it. Each call shows
 * the upload dialog for one file. Once the queue is empty, the dialog is dismissed and the meeting
 * detail is reloaded so the list reflects the uploads.
 */
package com.brasadex.wto.android.module.meeting.detail.file

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.R
import com.brasadex.wto.android.bean.ListModel
import com.brasadex.wto.android.bean.meeting.FilePathBean
import com.brasadex.wto.android.bean.meeting.MeetingDetailResult
import com.brasadex.wto.android.bean.meeting.MeetingPresetFile
import com.brasadex.wto.android.controller.AccountController
import com.brasadex.wto.android.dialog.DownloadProgressDialog
import com.brasadex.wto.android.dialog.FileUploadDialog
import com.brasadex.wto.android.tools.FileUtils
import com.lorvilia.cyberframe.base.BaseFragment
import com.lorvilia.cyberframe.utils.ViewModelDelegate
import java.io.File
import java.util.Locale

/**
 * The listener is optional, and it is told that loading has ended on every resume.
 */
class MeetingFileFragment(
    private val listener: LoadingListener? = null
) : BaseFragment() {

    /**
     * 摄像头拍照
     */
    var cameraPath: String = ""

    /**
     * Set when the camera returns with an existing file, and consumed and cleared in onResume.
     */
    var pendingUpload = false

    var loading = false

    private val fileViewModelDelegate = ViewModelDelegate(FileViewModel::class.java, true)
    internal val fileViewModel by fileViewModelDelegate

    private val progressDialogDelegate = lazy { DownloadProgressDialog() }
    internal val progressDialog by progressDialogDelegate

    private val fileUploadDialogDelegate = lazy { FileUploadDialog()}
    internal val fileUploadDialog by fileUploadDialogDelegate


    //会议id
    internal var meetingId = ""

    internal var userId = ""

    /**
     * 待上传的文件队列
     */
    private val pendingFiles = mutableListOf<MeetingPresetFile>()

    fun getListener(): LoadingListener? = listener

    fun uploadNextFile(): Boolean {
        // Files leave from the front, so uploads run in the order they were queued.
        val nextFile = if (pendingFiles.isNotEmpty()) pendingFiles.removeAt(0) else null
        // An empty queue ends the batch and returns false, so callers know to stop calling.
        if (nextFile == null) {
            // No more files to upload
            fileUploadDialog.dismissIfAdded()

            fileViewModel.loadMeetingDetail(meetingId)
            return false
        }

        fileUploadDialog.show(fragmentManager)
        // Falls back to an empty user id when no stored user info exists.
        fileViewModel.uploadFileWithName(nextFile.path, nextFile.meetingId, AccountController.instance.getUserInfoStore()?.id ?: "")
        return true
    }

    override fun getLayoutId(): Int = R.layout.fragment_meeting_file

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 0 is the file picker. The picked Uri is resolved by the ViewModel and
        // tagged 1004 like the other upload sources.
        if (requestCode == 0) {
            //文件选择
            val fileUri = data?.data
            val ctx = context
            if (fileUri != null && ctx != null) {
                fileViewModel.handlePickedUri(
                    fileUri,
                    ctx,
                    1004
                )
            }
        } else if (requestCode == 12) {
            // If image file path exists, enqueue for upload when Fragment resumes
            if (File(cameraPath).exists()) {
                // The upload is deferred to onResume rather than started here.
                pendingUpload = true
            }
        }
    }

    override fun onResume() {
        super.onResume()
        listener?.onLoadingChanged(false)
        // Upload the captured photo once the fragment resumes
        if (pendingUpload) {
            // Setting filePath triggers FilePathsObserver, the same route that picked files take.
            fileViewModel.filePath.value = FilePathBean(listOf(cameraPath), 1004)
        }
        // Reset on every resume, so a later resume cannot upload the same photo twice.
        pendingUpload = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val listModel = ListModel().apply {
            // Only MeetingFile items are registered, so the list can render rows of that type
            // alone.
            adapter.register(MeetingDetailResult.MeetingFile::class.java, MeetingFileAdapter(FileItemClickListener(this@MeetingFileFragment), null, false))
        }

        requireView().findViewById<ImageView>(R.id.ivUpload).setOnClickListener(UploadClickListener(this))

        requireView().findViewById<RecyclerView>(R.id.rvFile).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rvFile).adapter = listModel.adapter

        // Each observer uses this fragment as lifecycle owner and receives updates only while the
        // fragment is active.
        fileViewModel.meetingId.observe(this, FileNameObserver(this))
        fileViewModel.fileList.observe(this, FileListObserver(this, listModel))
        fileViewModel.loading.observe(this, ProgressDialogObserver(this))
        fileViewModel.userId.observe(this, MeetingIdObserver(this))
        fileViewModel.filePath.observe(this, FilePathsObserver(this))
        fileViewModel.progressData.observe(this, UploadProgressObserver(this))

        fileViewModel.currentFile.observe(this, DownloadedFileObserver(this))

        fileViewModel.fileKey.observe(this, ToastObserver(this))

        fileViewModel.viewIndex.observe(this, ProgressObserver(this))

        fileViewModel.targetFile.observe(this, FileSavedObserver(this))

    }

    /**
     * Only fills the queue, and nothing is uploaded until uploadNextFile runs.
     */
    internal fun queueFiles(
        selectedFiles: List<String>,
        meetingId: String
    ) {
        addPresetFiles(selectedFiles, meetingId)
    }


    /**
     * 待上传队列添加会议数据
     */
    fun addPresetFiles(paths: List<String>, meetingId: String) {
        // Clear old pending list
        this.pendingFiles.clear()


        for (path in paths) {
            if (path != null) {
                val file = File(path)
                // Only regular files are queued, so directories and paths that do not exist are
                // dropped without notice.
                if (file.isFile) {
                    val name = file.name

                    // Lowercasing makes "PDF" and "pdf" pick the same icon. A null extension falls
                    // to the default icon and an empty fileType.
                    val extension = FileUtils.getFileExtension(name)?.lowercase(Locale.getDefault())
                    // 按扩展名选择文件类型图标
                    val defaultIcon = when(extension) {
                        "mp4" -> R.drawable.wto_file_video
                        "mp3", "flac" -> R.drawable.wto_file_audio
                        "pdf" -> R.drawable.wto_file_pdf
                        "ppt", "pptx" -> R.drawable.wto_file_ppt
                        "jpg", "png", "gif", "jpeg" -> R.drawable.wto_file_picture
                        "doc", "docx" -> R.drawable.wto_file_word
                        "xls", "xlsx" -> R.drawable.wto_file_xls
                        "txt" -> R.drawable.wto_file_txt
                        "zip", "rar" -> R.drawable.wto_file_zip
                        else -> R.drawable.wto_file_other
                    }

                    // For example, an extension of "jpeg" yields the picture icon and is stored as
                    // fileType "jpeg".
                    this.pendingFiles.add(
                        MeetingPresetFile(
                            icon = defaultIcon,
                            name = name,
                            path = path,
                            meetingId = meetingId,
                            fileType = extension ?: ""
                        )
                    )
                }
            }
        }

    }


    /**
     * Listener notified when the loading state changes
     */
    interface LoadingListener {
        /**
         * Called with false from onResume.
         */
        fun onLoadingChanged(isLoading: Boolean)
    }
}
