/*
 * Hosts the file management screen by inflating activity_file_management; the companion start
 * opens it from any context with no extras and no result expected.
 */
package com.brasadex.wto.android.module.meeting.detail.file

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.brasadex.wto.android.R
import com.lorvilia.cyberframe.base.BaseActivity

class FileManagementActivity : BaseActivity() {

    companion object {

        fun start(context: Context) {
            context.startActivity(Intent(context, FileManagementActivity::class.java))
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_file_management)
    }

}
