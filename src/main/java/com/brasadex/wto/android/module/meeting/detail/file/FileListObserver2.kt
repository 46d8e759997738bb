/*
 * Redraws the folder browser of a SeeveFileManagementFragment whenever the observed file list
 * changes. It hides the secondary path bar, then shows the empty view only for an empty list. It
 * hands the list to the ListModel and shows the back-to-parent bar only when the fragment's
 * currentPath differs from its rootPath.
 */
package com.brasadex.wto.android.module.meeting.detail.file

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.brasadex.wto.android.R
import com.brasadex.wto.android.bean.ListModel
import com.brasadex.wto.android.bean.meeting.MeetingDetailResult
import com.brasadex.wto.android.widget.WtoEmptyView

/**
 * 显示文件和嵌套文件夹,刷新界面
 */
internal class FileListObserver2(
    private val fragment: SeeveFileManagementFragment,
    private val listModel: ListModel
): Observer<Any?> {

    override fun onChanged(o: Any?) {

        // The observer is typed Any?, so the value is cast unchecked to the file list. A null
        // value fails at this cast, so showFiles never receives null from here.
        val  result =  o as List<MeetingDetailResult.MeetingFile>

        showFiles(result)
    }


    /**
     * 列表为空时显示空视图，不在根目录时显示返回栏
     */
    private  fun showFiles(list: List<MeetingDetailResult.MeetingFile>?) {


        fragment.requireView().findViewById<ConstraintLayout>(R.id.lastPathTitle2)?.visibility = View.GONE

        if (list!!.isEmpty()) {
            fragment.requireView().findViewById<WtoEmptyView>(R.id.ivEmpty).visibility = View.VISIBLE
            fragment.requireView().findViewById<WtoEmptyView>(R.id.ivEmpty).setMessage(fragment.getString(R.string.wto_file_manager_empty))

        } else {
            fragment.requireView().findViewById<WtoEmptyView>(R.id.ivEmpty).visibility = View.GONE
        }
        // Items are set even when the list is empty, so rows from the previous folder are cleared.
        listModel.setItems(list)


        // Plain string equality decides the root check, so "/root/" and "/root" count as different
        // folders.
        if (fragment.currentPath == fragment.rootPath) {
            fragment.requireView().findViewById<ConstraintLayout>(R.id.lastPathTitle)?.visibility = View.GONE
        } else {
            fragment.requireView().findViewById<ConstraintLayout>(R.id.lastPathTitle)?.visibility = View.VISIBLE
        }


    }
}
