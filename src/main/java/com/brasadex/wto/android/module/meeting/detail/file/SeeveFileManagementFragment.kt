/*
 * Browses device storage so the user can pick files. onViewCreated starts at the external storage
 * root, clears the selection set, wires the header and search controls to their listeners, and
 * builds one ListModel fed by both the fileList and selectedFileList observers. It then asks the
 * view model to load the current directory, and completed emissions go to ParentPathObserver.
 */
package com.brasadex.wto.android.module.meeting.detail.file

import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.R
import com.brasadex.wto.android.bean.ListModel
import com.brasadex.wto.android.bean.meeting.MeetingDetailResult
import com.lorvilia.cyberframe.base.BaseFragment
import com.lorvilia.cyberframe.utils.ViewModelDelegate
import java.io.File

class SeeveFileManagementFragment : BaseFragment() {

    val fileViewModel: MeetingFileViewModel by ViewModelDelegate(MeetingFileViewModel::class.java, true)

    override fun getLayoutId() = R.layout.meeting_file_management_fragment

    /**
     * Returns the external storage directory's path when media is mounted and an empty string
     * otherwise; rootPath and currentPath both start from this value.
     */
    fun getStoragePath(): String {
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            return File(Environment.getExternalStorageDirectory().path).path ?: ""
        }
        return ""
    }

    var rootPath = ""
        private set
    var currentPath = ""
    /**
     * Passed to loadDirectoryFiles and cleared each time the view is created, so selections do not
     * survive view recreation.
     */
    val selectedPaths = hashSetOf<String>()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        rootPath = getStoragePath()
        currentPath = getStoragePath()
        selectedPaths.clear()


        requireView().findViewById<ConstraintLayout>(R.id.lastPathTitle).setOnClickListener(
            ParentFolderClickListener(
                this
            )
        )
        requireView().findViewById<ConstraintLayout>(R.id.lastPathTitle2).setOnClickListener(
            SearchClearListener(
                this
            )
        )
        requireView().findViewById<ImageView>(R.id.searchIcon).setOnClickListener(
            SearchClickListener(
                this
            )
        )

        fileViewModel.completed.observe(viewLifecycleOwner, ParentPathObserver(this))


        val model = ListModel()
        // Maps MeetingFile items to SeeveFileAdapter rows, whose select and open clicks are routed
        // to FileSelectionListener.
        model.adapter.register(
            MeetingDetailResult.MeetingFile::class.java,
            SeeveFileAdapter(FileSelectionListener(this))
        )
        requireView().findViewById<RecyclerView>(
            R.id.rvFile
        ).layoutManager = LinearLayoutManager(
            context
        )
        requireView().findViewById<RecyclerView>(
            R.id.rvFile
        ).adapter = model.adapter
        fileViewModel.fileList.observe(viewLifecycleOwner, FileListObserver2(this, model))

        fileViewModel.selectedFileList.observe(viewLifecycleOwner, SeeveFileListObserver(this, model))


        fileViewModel.loadDirectoryFiles(currentPath, selectedPaths)
    }
}
