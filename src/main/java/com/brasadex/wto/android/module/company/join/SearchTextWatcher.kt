/*
 * Starts a company search after every text change, so typing "ab" sends one search for "a" and
 * another for "ab". Clearing the field sends no request and leaves searchResults as they were.
 */
package com.brasadex.wto.android.module.company.join

import android.text.Editable
import android.text.TextWatcher

class SearchTextWatcher(private val activity: SearchCompanyActivity):TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        val userInput = s?.toString() ?: ""
        if (userInput.isEmpty()) return
        activity.companyJoinViewModel.searchCompanies(userInput)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

}
