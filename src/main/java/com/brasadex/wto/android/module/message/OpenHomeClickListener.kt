/*
 * On a single click, asks the fragment's connectViewModel to request permissions for the host
 * activity. onRapidClick is empty, and a click while the fragment has no activity does nothing.
 */
package com.brasadex.wto.android.module.message

import android.view.View
import com.brasadex.wto.android.DebouncedClickListener

class OpenHomeClickListener internal constructor(
    private val fragment: MsgFragment,
    debounceInterval: Long
) : DebouncedClickListener(debounceInterval) {

    override fun onSingleClick(v: View) {
        fragment.activity?.let {
            fragment.connectViewModel.requestPermissions(it)
        }
    }

    override fun onRapidClick(v: View) {

    }

}
