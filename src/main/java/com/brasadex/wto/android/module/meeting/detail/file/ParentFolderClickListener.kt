package com.brasadex.wto.android.module.meeting.detail.file

import android.view.View
import java.io.File

class ParentFolderClickListener constructor(private val fragment: SeeveFileManagementFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        // At the root path, or at the filesystem root where parent is null, it stays at the root
        // path. The reload keeps the current selection.
        val parentPath = if (fragment.currentPath == fragment.rootPath) null else File(fragment.currentPath).parent
        fragment.currentPath = parentPath ?: fragment.rootPath
        fragment.fileViewModel.loadDirectoryFiles(fragment.currentPath, fragment.selectedPaths)
    }

}
