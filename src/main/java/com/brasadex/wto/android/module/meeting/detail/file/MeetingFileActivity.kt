/*
 * Hosts the meeting file screen for the meeting id passed in through start. onCreate loads the
 * meeting detail, stores the current user id in the shared FileViewModel and routes permission
 * results to FileActionObserver. onActivityResult feeds returned file paths back into the
 * ViewModel's filePath, which downstream observers act on.
 */
package com.brasadex.wto.android.module.meeting.detail.file

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.brasadex.wto.android.R
import com.brasadex.wto.android.bean.meeting.FilePathBean
import com.brasadex.wto.android.controller.AccountController
import com.brasadex.wto.android.dialog.DownloadProgressDialog
import com.lorvilia.cyberframe.base.BaseActivity
import com.lorvilia.cyberframe.utils.ViewModelDelegate

class MeetingFileActivity : BaseActivity() {

    private val fileViewModelDelegate = ViewModelDelegate(FileViewModel::class.java)
    internal val fileViewModel by fileViewModelDelegate

    private val progressDialogDelegate = lazy { DownloadProgressDialog() }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this request and result code pair is handled, and every other result is ignored.
        if (requestCode == 1004 && resultCode == 1001) {

            try {

                // The returned paths must arrive as a HashSet<String> under "result". Missing data
                // makes the non-null cast throw, and that exception is caught and printed below.
                val result = data?.getSerializableExtra("result") as HashSet<String>

                // The set becomes a list, tagged with the same 1004 code that the fragment uses
                // for picked and captured files.
                fileViewModel.filePath.value = FilePathBean(result.toList(), requestCode)

            } catch (e : Exception) {
                e.printStackTrace()
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_meeting_file)


        // A missing meetingId falls back to an empty string, so loadMeetingDetail is always
        // called.
        val meetingId = intent.getStringExtra("meetingId") ?: ""
        val meetingStatus = intent.getStringExtra("meetingStatus")

        fileViewModel.loadMeetingDetail(meetingId)

        fileViewModel.setUserId(AccountController.instance.getUserInfo().id)

        // The observer is bound to this activity's lifecycle, so results stop arriving once the
        // activity is destroyed.
        fileViewModel.permissionResult.observe(this , FileActionObserver(this))
    }


    companion object Launcher {

        /**
         * The extra keys written here must match the ones onCreate reads.
         */
        fun start(
            context: Context,
            meetingId: String,
            status: String
        ) {
            val meetingFileIntent = Intent(
                context,
                MeetingFileActivity::class.java
            )
            meetingFileIntent.putExtra("meetingId", meetingId)
            meetingFileIntent.putExtra("meetingStatus", status)
            context.startActivity(meetingFileIntent)
        }
    }
}
