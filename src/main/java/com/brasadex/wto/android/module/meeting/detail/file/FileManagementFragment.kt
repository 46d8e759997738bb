/*
 * Lists meeting files in a RecyclerView backed by MeetingFileViewModel, with open and long-click
 * callbacks on each row. onViewCreated registers the adapter, subscribes observers to the view
 * model's LiveData and only then calls loadFileList, so the observers are in place before the
 * first result. A picked document comes back through onActivityResult and goes to the view model
 * tagged with view id 1004.
 */
package com.brasadex.wto.android.module.meeting.detail.file

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.R
import com.brasadex.wto.android.bean.ListModel
import com.brasadex.wto.android.bean.meeting.MeetingDetailResult
import com.brasadex.wto.android.dialog.DownloadProgressDialog
import com.lorvilia.cyberframe.base.BaseFragment
import com.lorvilia.cyberframe.utils.ViewModelDelegate

class FileManagementFragment : BaseFragment() {

    /**
     * Internal so the callbacks in this package can reach the view model through the fragment.
     */
    internal val fileViewModel by ViewModelDelegate(MeetingFileViewModel::class.java)

    override fun getLayoutId(): Int = R.layout.fragment_meeting_file

    internal val progressDialog: DownloadProgressDialog by lazy { DownloadProgressDialog() }
    internal var uploading: Boolean = false
    internal var filePath: String = ""
    internal var fileName: String = ""

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Request code 0 is the document pick; a result with no data Uri, or one that arrives
            // after the fragment has lost its context, is dropped.
            0 -> {
                data?.data?.let {
                    context?.let {ctx ->
                        fileViewModel.handlePickedUri(it, ctx, viewId = 1004)
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val model = ListModel().apply {
            adapter.register(
                MeetingDetailResult.MeetingFile::class.java,
                MeetingFileAdapter(
                    FileOpenCallback(this@FileManagementFragment),
                    FileLongClickCallback(this@FileManagementFragment)
                )
            )
        }

        // The upload button is hidden on this screen, so no upload flow starts from here.
        view.findViewById<ImageView>(R.id.ivUpload).visibility = View.GONE
        view.findViewById<RecyclerView>(R.id.rvFile).apply {
            layoutManager = LinearLayoutManager(this@FileManagementFragment.context)
            adapter = model.adapter
        }

        // Each observer gets the fragment as its lifecycle owner and receives the fragment itself,
        // so it can write state back into it.
        fileViewModel.meetingId.observe(this, PathObserver(this))
        fileViewModel.fileList.observe(this, FileListObserver3(this, model))
        fileViewModel.userId.observe(this, KeywordObserver(this))
        fileViewModel.errorLiveData.observe(this, ErrorObserver(this))

        fileViewModel.loadFileList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
