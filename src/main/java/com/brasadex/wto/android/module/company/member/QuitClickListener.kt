/*
 * Asks for confirmation before quitting: a tap shows a ConfirmDialog with the reminder title and
 * quit message, and its confirm action is QuitConfirmListener. The activity field is internal so
 * that listener can reach the view model.
 */
package com.brasadex.wto.android.module.company.member

import android.view.View
import com.brasadex.wto.android.R
import com.brasadex.wto.android.dialog.ConfirmDialog

/**
 * 退出公司按钮按下
 */
class QuitClickListener(internal val activity: CompanyMemberActivity) : View.OnClickListener{

    override fun onClick(v: View) {
        ConfirmDialog(activity.getString(R.string.wto_reminder), activity.getString(R.string.wto_confirm_to_quit_the_company),
                QuitConfirmListener(this)
        ).showSafely(activity.supportFragmentManager)
    }

}
