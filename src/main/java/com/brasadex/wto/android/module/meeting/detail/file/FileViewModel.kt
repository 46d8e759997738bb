/*
 * Lists, picks, uploads and downloads meeting files for the screens, and publishes every result
 * through the LiveData fields below rather than return values. Local lists come from walking
 * folders under FilePaths.meetingFileDir for the stored user, and from paths saved in
 * MeetingPrefs. Downloads look first for an existing file in the target folder, then for a path
 * saved in MeetingPrefs, and only then subscribe to a meetingController request whose subscriber
 * is registered with bindDisposable. Uploads build a metadata map on a background thread and hand
 * this view model to the listener and progress handler objects they create.
 */
package com.brasadex.wto.android.module.meeting.detail.file

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.brasadex.wto.android.R
import com.brasadex.wto.android.WtoApp
import com.brasadex.wto.android.bean.meeting.FilePathBean
import com.brasadex.wto.android.bean.meeting.MeetingDetailResult
import com.brasadex.wto.android.bean.meeting.MeetingDetailResult.MeetingFile
import com.brasadex.wto.android.bean.meeting.ProgressData
import com.brasadex.wto.android.bean.meeting.TempFileResule
import com.brasadex.wto.android.controller.AccountController
import com.brasadex.wto.android.http.upload.OssUploadService
import com.brasadex.wto.android.module.meeting.JoinMeetingViewModel
import com.brasadex.wto.android.module.user.panel.QrCodeUtils
import com.brasadex.wto.android.FilePaths
import com.brasadex.wto.android.tools.FileUtils
import com.brasadex.wto.android.utils.MeetingPrefs
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import me.lorvilia.lib.photo.picker.PhotoPicker
import me.lorvilia.lib.photo.picker.PickerAttr
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

/** The screens name it FileViewModel and MeetingFileViewModel. */
typealias FileViewModel = MeetingFileViewModel

/**
 * No method here returns its result; callers observe fileList, selectedFileList, filePath,
 * targetFile or pictureFile, which the matching method replaces on each call.
 */
class MeetingFileViewModel : JoinMeetingViewModel() {

    /**
     * maxSelectCount reads this field, so assigning pageIndex changes that value too.
     */
    var pageIndex = 1

    /** The picker's "number" extra, kept as pageIndex: how many files may be chosen, 0 for any. */
    val maxSelectCount get() = pageIndex

    private val objectLiveData = MutableLiveData<Any>()
    private val anyLiveData = MutableLiveData<Any>()

    /**
     * Set by loadFileList and loadDirectoryFiles; each call replaces the whole list, and an empty
     * list is published when nothing is found.
     */
    val fileList: MutableLiveData<List<MeetingFile>> = MutableLiveData()
    /**
     * Set only by searchFiles, once its background walk has finished.
     */
    val selectedFileList: MutableLiveData<List<MeetingFile>> = MutableLiveData()

    /**
     * Receives the file that downloadMeetingFile or downloadFileByUrl found already on disk; those
     * methods assign it with value, so they must run on the main thread.
     */
    val targetFile: MutableLiveData<File> = MutableLiveData()
    /**
     * getSharedPictures assigns this inside a main-dispatcher coroutine, so that method may be
     * called from any thread.
     */
    val pictureFile: MutableLiveData<SketchpadPictureFile> = MutableLiveData()
    val viewIndex: MutableLiveData<Int> = MutableLiveData()

    /**
     * Exposed as a plain field, so Java callers read it without a getter.
     */
    @JvmField val loading: MutableLiveData<Boolean> = MutableLiveData()
    val completed: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Pairs the picked paths with the viewId that started the pick, so one observer can route
     * results for several views.
     */
    val filePath = MutableLiveData<FilePathBean>()
    val meetingId = MutableLiveData<String>()
    val userId = MutableLiveData<String>()
    val progressVisible: MutableLiveData<Boolean> = MutableLiveData()
    val progress: MutableLiveData<Double> = MutableLiveData()
    val tempFile: MutableLiveData<TempFileResule> = MutableLiveData()
    val selectedPaths: MutableLiveData<HashSet<String>> = MutableLiveData()
    val fileKey: MutableLiveData<String> = MutableLiveData()
    val currentFile: MutableLiveData<MeetingFile> = MutableLiveData()
    val progressData: MutableLiveData<ProgressData> = MutableLiveData()
    val downloadProgress: MutableLiveData<ProgressData> = MutableLiveData()
    fun setUserId(UserId: String) {
        userId.value = UserId
    }

    fun markCompleted() {
        completed.value = true
    }

    /**
     * Yields <meetingFileDir>/<user id>/canvas_buffer/ with a trailing separator, so callers can
     * append a file name directly; with no stored user info, string building turns the id segment
     * into the text null.
     */
    fun getCanvasBufferDir(): String {
        return FilePaths.meetingFileDir +
                File.separator + AccountController.instance.getStoredUserInfo()?.id + File.separator + "canvas_buffer" + File.separator
    }

    /**
     * Merges two sources into one list: files found on disk under the user's folder, and the one
     * file saved in MeetingPrefs for each meeting id of each user id recorded for the current
     * user. The two sources are not checked against each other, so a file found both ways is
     * listed twice.
     */
    fun loadFileList() {

        val dirPath = FilePaths.meetingFileDir +
                File.separator + AccountController.instance.getStoredUserInfo()?.id
        val result = ArrayList<MeetingDetailResult.MeetingFile>()

        var dir = File(dirPath)
        if (dir.exists() && dir.isDirectory) {
            dir = File(dirPath)
            // walk() starts at the user folder itself as depth 0, so maxDepth 2 reaches files
            // directly in it and files one subfolder down; isFile drops the root and every folder.
            // A 2048-byte file is listed with size 3072 and its modification time as yyyy-MM-dd.
            dir.walk().maxDepth(2).filter { it.isFile }.forEach {
                try {
                    result.add(
                        MeetingFile(
                            FileUtils.getFileExtension(it.name).toLowerCase(),
                            it.name, "", it.length() + 1024,
                            SimpleDateFormat("yyyy-MM-dd").format(Date(it.lastModified())),
                                    "-", it.path, true
                        )
                    )
                } catch (ex: Exception) {
                    // A failure on one file is printed and that file skipped, so the rest of the
                    // list is still built.
                    ex.printStackTrace()
                }
            }
        }

        // A null result here leaves only the directory scan in the list.
        MeetingPrefs.getMeetingUserIds(
            WtoApp.application,
            AccountController.instance.getStoredUserInfo()?.id
        )?.forEach { userId ->
            for (meetingId in MeetingPrefs.getMeetingIds(WtoApp.application, userId)) {
                val attendMeetingFilePath =
                    MeetingPrefs.getMeetingFile(WtoApp.application, meetingId)
                val attendMeetingFile = File(attendMeetingFilePath)
                // A saved path whose file no longer exists is skipped, and its prefs entry is left
                // in place.
                if (attendMeetingFile.exists()) {
                    try {
                        result.add(
                            MeetingFile(
                                FileUtils.getFileExtension(attendMeetingFile.name)
                                    .toLowerCase(),
                                attendMeetingFile.name, "", attendMeetingFile.length() + 1024,
                                SimpleDateFormat("yyyy-MM-dd").format(Date(attendMeetingFile.lastModified())),
                                "-", attendMeetingFile.path, true
                            )
                        )
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }
        }

        fileList.value = result
    }

    /**
     * The id is stored before the request, so meetingId observers see it at once; the subscription
     * is registered through bindDisposable.
     */
    fun loadMeetingDetail(meetingId: String) {
        this.meetingId.value = meetingId
        val observable = meetingController.fetchMeetingDetail(meetingId)
        val meetingObserver = MeetingDetailObserver(this)
        bindDisposable(observable.subscribeWith(meetingObserver))
    }

    /**
     * Lists one folder level for a browser. Subfolders go into fileResult with an empty type and
     * selected false, files into result with selected true when their path is in select, and
     * folders are then put first. A folder holding a.pdf and sub yields sub, then a.pdf; within
     * each group walk order is kept.
     */
    fun loadDirectoryFiles(path: String, select: HashSet<String>) {
        val result = ArrayList<MeetingFile>()
        val fileResult = ArrayList<MeetingFile>()
        val directory = File(path)
        if (directory.exists() && directory.isDirectory) {
            // maxDepth 1 yields the folder itself plus its direct children; comparing against path
            // drops the folder entry.
            directory.walk().maxDepth(1).filter { it.path != path }.forEach {
                try {
                    if (it.isFile) {
                        result.add(
                            MeetingFile(
                                FileUtils.getFileExtension(it.name)
                                    .toLowerCase(),
                                it.name, "", it.length() + 1024,
                                SimpleDateFormat("yyyy-MM-dd").format(Date(it.lastModified())),
                                "-", it.path, true, "", it.isDirectory, select.contains(it.path)
                            )
                        )
                    } else {
                        fileResult.add(
                            MeetingFile(
                                "",
                                it.name, "", it.length() + 1024,
                                SimpleDateFormat("yyyy-MM-dd").format(Date(it.lastModified())),
                                "-", it.path, true, "", it.isDirectory, false
                            )
                        )
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
        fileResult.addAll(result)
        fileList.value = fileResult
    }

    fun loadFiles(path: String, select: HashSet<String>) = loadDirectoryFiles(path, select)

    /**
     * Walks the whole tree under rootPath on a background thread with no depth limit, keeping
     * files whose name contains name as a case-sensitive substring. indexOf of an empty string is
     * 0, so an empty name matches every file.
     */
    fun searchFiles(name: String, rootPath: String, select: HashSet<String>) {
        val result = ArrayList<MeetingFile>()

        var directory = File(rootPath)
        this.loadingState.postValue(true)
        if (directory.exists() && directory.isDirectory) {
            doAsync {
                // One formatter is reused for every file of this search and stays on the worker
                // thread.
                val sdf = SimpleDateFormat("yyyy-MM-dd")
                directory.walk().filter {
                    it.isFile && it.name?.indexOf(name) != -1
                }.forEach {
                    result.add(
                        MeetingFile(
                            FileUtils.getFileExtension(it.name).toLowerCase(),
                            it.name, "", it.length() + 1024,
                            sdf.format(Date(it.lastModified())),
                            "-", it.path, true, "", it.isDirectory, select.contains(it.path)
                        )
                    )
                }
                // The list is filled only on the worker thread and is handed over here, where
                // setting value on the main thread is allowed.
                uiThread {
                    this@MeetingFileViewModel.loadingState.postValue(false)
                    this@MeetingFileViewModel.selectedFileList.value = result
                }

            }
        }
    }

    /**
     * Sets up the picker from viewId: 1001 allows one item of type all, 1002 and 1004 up to nine,
     * 1003 one item of type board; any other id leaves the picker's own type and count. Capture is
     * always off here.
     */
    fun pickPhotos(activity: FragmentActivity, viewId: Int) {
        PhotoPicker.of(activity) {
            capture = false
            when (viewId) {
                1001 -> {
                    this.chooseType = "all"
                    this.num = 1
                }
                1002, 1004 -> {
                    this.chooseType = "all"
                    this.num = 9
                }
                1003 -> {
                    this.chooseType = "board"
                    this.num = 1
                }
                else -> { }
            }
            gridSize = activity.resources.getDimensionPixelSize(R.dimen.file_picker_image_size)
            fileProviderAuthority ="com.brasadex.wto.android.provider"
        }
        .subscribe {
            // Every emission replaces the previous filePath value with the new paths and the same
            // viewId.
            val filePathBean = FilePathBean(it, viewId)
            this.filePath.value = filePathBean
        }
    }

    /**
     * Turns a content Uri into a path: a device check picks one QrCodeUtils lookup, and
     * getPathFromUri is tried only when that lookup returns null. If a lookup throws, the fallback
     * is skipped, and an empty path list is still published for viewId.
     */
    fun handlePickedUri(patch: Uri, context: Context, viewId: Int) {

        val filePaths = ArrayList<String>()
        var filePath: String? = null
        try {
            if (QrCodeUtils.isOnePlusDevice())
                filePath = QrCodeUtils.getRealPathFromUri(context, patch)
            else
                filePath = QrCodeUtils.queryDataPath(context, patch)
            if (filePath == null)
                filePath = QrCodeUtils.getPathFromUri(context, patch)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        filePath?.let {
            filePaths.add(it)
        }
        val filePathBean = FilePathBean(filePaths, viewId)
        this.filePath.value = filePathBean
    }

    /**
     * On a background thread builds the upload metadata: the meeting id only when given, the
     * creator, a file name and a fixed type. The listener gets this view model, the doAsync
     * receiver, the name and the local path; the progress handler gets the view model and the
     * name.
     */
    fun uploadFileWithName(
        path: String,
        meetingId: String?,
        userId: String,
        rName: String? = null
    ) {
        doAsync {
            val file = File(path)
            // A path ending in tmp123 with rName report.pdf is uploaded under the name report.pdf;
            // without rName it keeps tmp123.
            val fileName = rName ?: file.name
            val extra = HashMap<String, String>()
            meetingId?.let {
                extra["x:meeting_id"] = it
            }
            extra["x:create_by"] = userId
            extra["x:file_name"] = fileName
            extra["x:type"] = "0"
            val task = OssUploadService()

            task.startTask(
                path,
                FileUploadListener(this@MeetingFileViewModel, this, fileName, path),
                extra,
                FileUploadProgressHandler(this@MeetingFileViewModel, fileName)
            )
        }
    }

    /**
     * Same metadata as uploadFileWithName but never with a meeting id and always with the file's
     * own name; viewIndex and path go to PictureUploadListener, and progress goes to
     * NoOpProgressHandler.
     */
    fun uploadSketchpadPicture(path: String, extra: String?, userId: String, viewIndex: Int) {
        doAsync {
            val file = File(path)
            val fileName = file.name
            val extra = HashMap<String, String>()
            extra["x:create_by"] = userId
            extra["x:file_name"] = fileName
            extra["x:type"] = "0"

            val task = OssUploadService()
            task.sketchpadPictureUpload(
                path,
                PictureUploadListener(this@MeetingFileViewModel, this, fileName, viewIndex, path),
                extra,
                NoOpProgressHandler()
            )
        }
    }

    /**
     * Uses startTaskForTemp with TempFileUploadListener; the metadata map holds the creator, the
     * file's own name and a fixed type.
     */
    fun uploadTempFile(path: String, userId: String, fileHash: String) {
        doAsync {
            val file = File(path)
            val fileName = file.name
            val extra = HashMap<String, String>()
            extra["x:create_by"] = userId
            extra["x:file_name"] = fileName
            extra["x:type"] = "0"

            val task = OssUploadService()
            task.startTaskForTemp(
                path,
                TempFileUploadListener(this@MeetingFileViewModel, this, fileName),
                extra,
                NoOpProgressHandlerB()
            )
        }
    }

    /**
     * Looks in order for <meetingFileDir>/<user id>/<meetingId>/fileName, then the path saved in
     * MeetingPrefs under key, and only then fetches fileId from the server. A fileName that is not
     * a plain name inside that folder ends the call with nothing published.
     */
    fun downloadMeetingFile(meetingId: String, fileId: String, fileName: String, fileSize: Long, key: String?) {
        val path =
            FilePaths.meetingFileDir + File.separator +
                    AccountController.instance.getStoredUserInfo()?.id + File.separator + meetingId
        if (!isWithinDir(path, fileName)) {
            return
        }
        val file = File(path, fileName)
        if (file.exists()) {
            targetFile.value = file
            return
        }
        key?.let {
            val mFilePath = MeetingPrefs.getMeetingFile(WtoApp.application, it)

            if (mFilePath != "") {
                val mTargetFile = File(mFilePath)
                if (mTargetFile.exists()) {
                    targetFile.value = mTargetFile
                    return
                }
            }
            // Reached when the saved path is empty or its file is gone, so that entry is dropped
            // before downloading again.
            MeetingPrefs.removeMeetingFile(WtoApp.application, key)
        }

        val observable = meetingController.downloadMeetingFile(fileId)
        // The same name, folder and size are passed for both groups of subscriber arguments.
        val subscriber = FileDownloadSubscriber(this,
            fileName, path, fileSize, fileName, path, fileSize)
        // The request is already running when bindDisposable registers the subscriber.
        observable.subscribe(subscriber)
        bindDisposable(subscriber)
    }


    /**
     * 下载文件：下载后将文件汇总至已下载会议文件夹中
     *
     */
    fun downloadFileByUrl(fileURL: String, fileName: String) {
        //文件夹
        val path =
            FilePaths.meetingFileDir + File.separator +
                    AccountController.instance.getStoredUserInfo()?.id + File.separator
        // Files land directly in the user's folder, which loadFileList scans; a name such as ../x
        // ends the call with no result.
        if (!isWithinDir(path, fileName)) {
            return
        }
        val file = File(path, fileName)
        if (file.exists()) {
            targetFile.value = file
            return
        }
        val observable = meetingController.downloadFromUrl(fileURL)
        // This method has no size to pass on, so the subscriber gets fileSize 0 and the same name
        // and folder for both temporary and final location.
        val subscriber = FileDownloadTaskSubscriber(
            viewModel = this, tempFileName = fileName, tempFilePath = path,
            fileName = fileName, filePath = path, fileSize = 0
        )
        observable.subscribe(subscriber)

        bindDisposable(subscriber)

    }


    fun getSharedPictures(fileURL: String, fileName: String, index: Int) {

        // An empty fileName does nothing at all; otherwise the picture for slot index is taken
        // from drawBitmapDownload, then from the MeetingPrefs path saved under fileName, then
        // downloaded from fileURL.
        if (!TextUtils.isEmpty(fileName)) {

            val downloadDir = FilePaths.meetingFileDir +
                    File.separator + AccountController.instance.getStoredUserInfo()?.id +
                    File.separator + "drawBitmapDownload"

            if (!isWithinDir(downloadDir, fileName)) {
                return
            }

            //之前下载过直接返回
            val file = File(downloadDir, fileName)
            if (file.exists()) {
                GlobalScope.launch(Dispatchers.Main) {
                    pictureFile.value = SketchpadPictureFile(fileName, file.path, index)
                }
                return
            }

            val mFilePath = MeetingPrefs.getMeetingFile(WtoApp.application, fileName)
            if (!TextUtils.isEmpty(mFilePath)) {
                if (File(mFilePath).exists()) {
                    GlobalScope.launch(Dispatchers.Main) {
                        pictureFile.value = SketchpadPictureFile(fileName, mFilePath, index)
                    }
                    return
                }
            }
            // Runs when neither cached location gave a file, clearing any saved path for fileName
            // before the download.
            MeetingPrefs.removeMeetingFile(WtoApp.application, fileName)

            // The Deferred is not kept, so the subscription is held only through bindDisposable.
            GlobalScope.async(Dispatchers.IO) {
                val observable = meetingController.downloadFromUrl(fileURL)
                val subscriber = PictureShareDownloadSubscriber(
                    this@MeetingFileViewModel,
                    fileName, downloadDir, 0L, index)
                observable.subscribe(subscriber)

                bindDisposable(subscriber)
            }
        }
    }

    /** The picker opened with its camera, for one photo; it comes back as the view's file path. */
    fun openCamera(activity: FragmentActivity, viewId: Int) {
        // The configured picker is handed to PhotoPicker.setInstance, and its result arrives
        // through setOnPicked rather than a subscribe call as in pickPhotos.
        val attr = PickerAttr(num = 1, capture = true, fileProviderAuthority = "com.brasadex.wto.android.provider")
        PhotoPicker.setInstance(PhotoPicker(activity, attr).apply {
            setOnPicked { filePath.value = FilePathBean(it, viewId) }
        })
    }

    /**
     * True only when name resolves to a direct child of dir after normalizing. With dir /a/b, the
     * name c.pdf gives parent /a/b and passes; ../c gives /a/c with parent /a and fails; x/c.pdf
     * gives parent /a/b/x and fails.
     */
    private fun isWithinDir(dir: String, name: String): Boolean {
        val base = File(dir).absoluteFile.normalize()
        return File(base, name).normalize().parentFile == base
    }

    /**
     * id is the picture's file name, path its local location, and index the sketchpad slot passed
     * to getSharedPictures.
     */
    data class SketchpadPictureFile(val id: String, val path: String?, val index: Int)
}
