/*
 * Handles the throttled confirm button. In detail mode it adds the selection to the meeting named
 * in the intent. Otherwise a press while search text is present only clears that text, and a press
 * with an empty field posts the add-member event and closes the screen.
 */
package com.brasadex.wto.android.module.meeting.book.add

import android.widget.EditText
import com.brasadex.wto.android.R
import io.reactivex.functions.Consumer

class SearchConfirmConsumer(private val activity: AddMemberActivity) : Consumer<Any> {
    override fun accept(o: Any) {
        val isDetail = activity.intent.getBooleanExtra("isDetail", false)
        if (isDetail) {
            AddMemberActivity.viewModelOf(activity)
                .addMembersToMeeting(activity.intent.getStringExtra("meetingId") ?: "")
            return
        }
        if (activity.findViewById<EditText>(R.id.etSearch).text.length > 0) {
            activity.findViewById<EditText>(R.id.etSearch).text.clear()
        } else {
            AddMemberActivity.viewModelOf(activity).postAddMemberEvent()
            activity.finish()
        }
    }
}
