/*
 * Runs a file search for the typed keyword, or shows a toast when the box is empty.
 */
package com.brasadex.wto.android.module.meeting.detail.file

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.Toast
import com.brasadex.wto.android.R

internal class SearchClickListener(private val fragment: SeeveFileManagementFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val keyword = fragment.requireView().findViewById<EditText>(R.id.searchInput).text?.toString()
        // TextUtils.isEmpty is true for null or "", so a keyword of spaces only is still searched.
        if (!TextUtils.isEmpty(keyword)) {
            // The search starts at rootPath, not at the folder currently open.
            fragment.fileViewModel.searchFiles(keyword ?: "", fragment.rootPath, fragment.selectedPaths)
        } else {
            Toast.makeText(fragment.requireActivity(), R.string.wto_file_search_empty, Toast.LENGTH_SHORT).show()
        }
    }
}
