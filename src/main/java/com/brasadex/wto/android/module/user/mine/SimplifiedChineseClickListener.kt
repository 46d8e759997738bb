/*
 * Asks for confirmation before switching to Simplified Chinese; confirming runs
 * SimplifiedChineseDialogCallback, which reaches the activity through this listener's public
 * field.
 */
package com.brasadex.wto.android.module.user.mine

import android.view.View
import com.brasadex.wto.android.R
import com.brasadex.wto.android.dialog.ConfirmDialog
import com.brasadex.wto.android.lib.WTOLib

class SimplifiedChineseClickListener(
    val activity: ChangeLanguage
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The option label is formatted into the message, which ends in a full-width question
        // mark.
        ConfirmDialog(
            "${WTOLib.application.getString(R.string.message_confirm_switch_language,WTOLib.application.getString(R.string.option_zh_cn))}？",
            "",
            SimplifiedChineseDialogCallback(this)
        ).showSafely(activity.supportFragmentManager)
    }

}
