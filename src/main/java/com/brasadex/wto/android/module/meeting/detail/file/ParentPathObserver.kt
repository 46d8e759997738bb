/*
 * Moves the fragment one folder up and reloads it, doing nothing when already at rootPath.
 */
package com.brasadex.wto.android.module.meeting.detail.file

import androidx.lifecycle.Observer
import java.io.File

/**
 * 返回上一级目录，需判断当前目录是已在根目录
 */
internal class ParentPathObserver(private val fragment: SeeveFileManagementFragment) : Observer<Boolean> {
    override fun onChanged(t: Boolean?) {
        if (fragment.currentPath != fragment.rootPath) {
            // Java's parent of "/a/b" is "/a". A path with no parent falls back to rootPath.
            fragment.let{ frag -> frag.currentPath = File(frag.currentPath).parent ?:  frag.rootPath }

            fragment.let{ frag -> frag.fileViewModel.loadFiles(frag.currentPath, frag.selectedPaths)}
        }
    }
}
