/*
 * Empties and unfocuses the search box, then reloads the folder being browsed.
 */
package com.brasadex.wto.android.module.meeting.detail.file

import android.view.View
import android.widget.EditText
import com.brasadex.wto.android.R

/**
 * 清空输入框并刷新当前目录
 */
internal class SearchClearListener(private val fragment: SeeveFileManagementFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.requireView().findViewById<EditText>(R.id.searchInput).setText("")
        fragment.requireView().findViewById<EditText>(R.id.searchInput).clearFocus()

        // Reloads from currentPath with the current selection, so selected marks survive leaving
        // search.
        fragment.fileViewModel.loadFiles(fragment.currentPath, fragment.selectedPaths)
    }
}
