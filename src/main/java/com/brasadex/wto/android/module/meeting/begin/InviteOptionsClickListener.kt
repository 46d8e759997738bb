/*
 * On click, shows a list dialog with two invite choices: contacts first, then manual entry.
 */
package com.brasadex.wto.android.module.meeting.begin

import android.view.View
import com.brasadex.wto.android.R
import com.brasadex.wto.android.dialog.list.ListSelectDialog

class InviteOptionsClickListener(val activity: MeetingBeginActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Order matters here: InviteItemClickHandler treats position 0 as the contacts choice and
        // every other position as manual entry.
        val options = mutableListOf<String>(
                activity.getString(R.string.wto_invite_from_contacts),
                activity.getString(R.string.wto_invite_enter_manually)
        )
        ListSelectDialog(InviteItemClickHandler(this), options)
            .showSafely(activity.supportFragmentManager)
    }
}
