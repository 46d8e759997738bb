/*
 * Tapping tvConfirm asks the view model to request contacts permission, handing it the activity it
 * needs.
 */
package com.brasadex.wto.android.module.meeting.book.add

import android.view.View

class ConfirmClickListener(private val activity: AddMemberActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        AddMemberActivity.viewModelOf(activity).requestContactsPermission(activity)
    }
}
