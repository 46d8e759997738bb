/*
 * Opens the add-member screen from the booking activity each time a party id is posted, passing
 * that id along.
 */
package com.brasadex.wto.android.module.meeting.book

import androidx.lifecycle.Observer
import com.brasadex.wto.android.module.meeting.book.add.AddMemberActivity

internal class AddMemberObserver(
    private val activity: BookMeetingActivity
) : Observer<String> {
    override fun onChanged(partyId: String) {
        AddMemberActivity.start(activity, partyId)
    }
}
