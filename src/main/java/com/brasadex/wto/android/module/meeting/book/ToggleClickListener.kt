/*
 * Each click flips the fragment's hasFileToken and passes the new value to the view model's
 * setPresetFilesDelete.
 */
package com.brasadex.wto.android.module.meeting.book

import android.view.View

class ToggleClickListener(private val fragment: BookMeetingFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.hasFileToken = !fragment.hasFileToken
        fragment.bookViewModel.setPresetFilesDelete(fragment.hasFileToken)
    }
}
