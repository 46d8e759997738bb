/*
 * Handles toggling file selection and opening folders for SeeveFileManagementFragment. It keeps
 * the fragment's selectedPaths set and the ViewModel's copy in step, and it enforces the
 * ViewModel's selection limit.
 */
package com.brasadex.wto.android.module.meeting.detail.file

import android.widget.Toast
import com.brasadex.wto.android.bean.meeting.MeetingDetailResult

/**
 *  文件选择与打开监听
 */
class FileSelectionListener(private val fragment: SeeveFileManagementFragment) : SeeveFileAdapter.FileSelectListener<MeetingDetailResult.MeetingFile> {
    override fun onFileSelect(
        path: String,
        isSelected: Boolean
    ): Boolean {

        // Update the selected paths set
        if (isSelected) {
            // isSelected describes the state before the click, so a selected path is toggled off.
            fragment.selectedPaths.remove(path)
        } else {
            // A limit of 0 means no limit. With maxSelectCount 3 and three paths already chosen, 3
            // > 2 holds, so the new path is refused.
            if (fragment.fileViewModel.maxSelectCount != 0  && fragment.selectedPaths.size > fragment.fileViewModel.maxSelectCount - 1) {

                // 选择文件数已到达限制时，取消选择并提示
                val hint = "仅可选择" + fragment.fileViewModel.maxSelectCount + "个文件"
                Toast.makeText(fragment.requireActivity(), hint, Toast.LENGTH_SHORT).show()
                // The refused path leaves both the set and the ViewModel unchanged.
                return false
            }
            fragment.selectedPaths.add(path)
        }

        // 更新选中结果到 ViewModel
        fragment.fileViewModel.selectedPaths.setValue(fragment.selectedPaths)

        return true
    }

    /**
     * @param path 要打开的目录
     */
    override fun onFileOpen(path: String) {
        // currentPath is updated before loading, so FileListObserver2 and ParentPathObserver
        // compare against the new folder.
        fragment.currentPath = path

        fragment.fileViewModel.loadFiles(fragment.currentPath, fragment.selectedPaths)
    }
}
