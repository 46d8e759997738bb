package com.brasadex.wto.android.module.meeting.detail.file

import android.view.View
import java.io.File

class ParentFolderClickListener constructor(private val fragment: SeeveFileManagementFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        // parent is null at the filesystem root, so it falls back to the root path. The reload
        // keeps the current selection.
        val parentPath = File(fragment.currentPath).parent
        fragment.currentPath = parentPath ?: fragment.rootPath
        fragment.fileViewModel.loadDirectoryFiles(fragment.currentPath, fragment.selectedPaths)
    }

}
