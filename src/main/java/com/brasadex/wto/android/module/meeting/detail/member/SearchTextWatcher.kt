/*
 * Filters EditMemberActivity's view model with the field's whole text after each edit; a null
 * Editable counts as an empty search, and the other two callbacks do nothing.
 */
package com.brasadex.wto.android.module.meeting.detail.member

import android.text.Editable
import android.text.TextWatcher

/** The search field: each change filters the members (a phone or email is searched on the server). */
class SearchTextWatcher(private val activity: EditMemberActivity) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        EditMemberActivity.obtainViewModel(activity).filterMembers(s?.toString() ?: "")
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
