/*
 * Hosts the file-picking screen. start launches it for a result with a number extra, which
 * onCreate stores as the view model's pageIndex. The confirm button is wired to
 * ConfirmSelectionClickListener, and loading-state changes go to LoadingStateObserver.
 */
package com.brasadex.wto.android.module.meeting.detail.file

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.brasadex.wto.android.R
import com.brasadex.wto.android.base.WtoBaseActivity
import com.lorvilia.cyberframe.utils.ViewModelDelegate

class SeeveFileManagementActivity : WtoBaseActivity() {
    private val viewModelDelegate = ViewModelDelegate(MeetingFileViewModel::class.java)
    val fileViewModel by viewModelDelegate

    // Back press is handed to the view model instead of finishing directly
    override fun onBackPressed() {
        fileViewModel.markCompleted()
    }

    companion object Starter {
        fun start(context: Context, number: Int, requestCode: Int) {
            val intent = Intent(context, SeeveFileManagementActivity::class.java)
            // The context must be an Activity or the cast throws; the result goes back to that
            // activity under requestCode.
            intent.putExtra("number", number)
            (context as Activity).startActivityForResult(intent, requestCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.meeting_seeve_file_manage_activity)
        // When the extra is missing, pageIndex is 0.
        fileViewModel.pageIndex = intent.getIntExtra("number", 0)

        findViewById<TextView>(R.id.btnConfirm).setOnClickListener(
            ConfirmSelectionClickListener(
                this
            )
        )
        fileViewModel.loadingState.observe(this, LoadingStateObserver(this))

    }
}
