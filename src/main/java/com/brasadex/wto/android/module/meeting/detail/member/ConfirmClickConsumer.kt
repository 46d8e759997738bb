/*
 * Saves the edited member list for the meeting whose id came in the activity's intent. An empty id
 * is used when the extra is absent.
 */
package com.brasadex.wto.android.module.meeting.detail.member

import io.reactivex.functions.Consumer

class ConfirmClickConsumer(private val activity: EditMemberActivity) :
    Consumer<Any> {

    override fun accept(t: Any?) {
        EditMemberActivity.obtainViewModel(activity)
            .saveMembers(activity.intent.getStringExtra("meetingId") ?: "")
    }

}
