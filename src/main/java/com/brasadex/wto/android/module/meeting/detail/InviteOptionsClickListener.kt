/*
 * On tap, shows a two-entry list dialog, contacts or manual entry, whose selection
 * ContactItemClickListener handles by row position.
 */
package com.brasadex.wto.android.module.meeting.detail

import android.view.View
import com.brasadex.wto.android.R
import com.brasadex.wto.android.WtoApp
import com.brasadex.wto.android.dialog.list.ListSelectDialog

class InviteOptionsClickListener(val activity: NewMeetingDetailActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // Order matters: ContactItemClickListener treats row 0 as the contacts entry, so swapping
        // these strings would swap their actions.
        val list = listOf(
            WtoApp.helper.application.getString(R.string.wto_invite_from_contacts),
            WtoApp.helper.application.getString(R.string.wto_invite_enter_manually)
        )
        ListSelectDialog(ContactItemClickListener(this), list).showSafely(activity.supportFragmentManager)
    }
}
