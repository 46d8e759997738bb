/*
 * Drives message search from an edit field. After each edit, non-empty text is passed to
 * msgViewModel.search, and an empty or null field calls showMsgListFragment2 instead.
 */
package com.brasadex.wto.android.module.message

import android.text.Editable
import android.text.TextWatcher

class MsgSearchTextWatcher internal constructor(private val fragment: MsgFragment) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        // No trimming is done, so a single space counts as a query and is searched.
        val text = s?.toString() ?: ""
        if (text.isNotEmpty()) fragment.msgViewModel.search(text)
        else fragment.showMsgListFragment2()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }
}
