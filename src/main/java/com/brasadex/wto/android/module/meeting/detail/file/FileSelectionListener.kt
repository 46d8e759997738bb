package com.brasadex.wto.android.module.meeting.detail.file

import android.widget.Toast
import com.brasadex.wto.android.bean.meeting.MeetingDetailResult

/**
 *  文件选择与打开监听
 */
class FileSelectionListener(private val fragment: SeeveFileManagementFragment) : SeeveFileAdapter.FileSelectListener<MeetingDetailResult.MeetingFile> {
    /**
     * isSelected is the state before the tap: true means deselect. Returning false refuses the
     * selection.
     */
    override fun onFileSelect(
        path: String,
        isSelected: Boolean
    ): Boolean {

        // Update the selected paths set
        if (isSelected) {
            fragment.getSelectedPaths().remove(path)
        } else {
            // A maxSelectCount of 0 means no limit. With a limit of 3, a fourth pick is refused
            // once size is 3.
            if (fragment.getViewModel().maxSelectCount != 0  && fragment.getSelectedPaths().size > fragment.getViewModel().maxSelectCount - 1) {

                // 选择文件数已到达限制时，取消选择并提示
                val hint = "仅可选择" + fragment.getViewModel().maxSelectCount + "个文件"
                Toast.makeText(fragment.requireActivity(), hint, Toast.LENGTH_SHORT).show()
                return false
            }
            // The same set is published to the view model after every change.
            fragment.getSelectedPaths().add(path)
        }

        // 更新选中结果到 ViewModel
        fragment.getViewModel().selectedPaths.b(fragment.getSelectedPaths())

        return true
    }

    /**
     * @param path 要打开的目录
     */
    override fun onFileOpen(path: String) {
        fragment.setCurrentPath(path)

        fragment.getViewModel().loadFiles(fragment.getCurrentPath(), fragment.getSelectedPaths())
    }
}
