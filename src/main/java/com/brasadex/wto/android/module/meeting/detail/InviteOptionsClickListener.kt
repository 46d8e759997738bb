package com.brasadex.wto.android.module.meeting.detail

import android.view.View
import com.brasadex.wto.android.WtoApp
import com.brasadex.wto.android.dialog.list.ListSelectDialog

/**
 * The list order matters, because ContactItemClickListener treats position 0 as the contact
 * picker.
 */
class InviteOptionsClickListener(val activity: NewMeetingDetailActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val list = listOf(
            WtoApp.helper.application.getString(2131886690),
            WtoApp.helper.application.getString(2131886655)
        )
        ListSelectDialog(ContactItemClickListener(this), list).showSafely(activity.supportFragmentManager)
    }
}
