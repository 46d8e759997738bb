/*
 * Turns SelectView slot selections into the fragment's booking state and title text, where start
 * is the index of the first slot and count is the number of slots. Title text is set inside
 * runOnUiThread. startTime, durationMinutes and the overlap flag are written directly for
 * ConfirmClickListener to check.
 */
package com.brasadex.wto.android.module.meeting.book.time

import android.widget.TextView
import com.brasadex.wto.android.R
import com.brasadex.wto.android.widget.SelectView
import org.jetbrains.anko.runOnUiThread

internal class SelectChangeHandler(private val fragment: BookTimeSelectFragment) : SelectView.SelectChangeListener {

    override fun onSelectChanged(start: Int, count: Int) {
        val itemList = fragment.requireView().findViewById<SelectView>(R.id.svTime).itemList
        val anyItem = itemList[start]
        if (anyItem != null) {
            fragment.context?.let {
                it.runOnUiThread {
                    // Inside this runOnUiThread block the receiver is the Context, so string
                    // lookups go through it.
                    val context = this
                    fragment.requireView().findViewById<TextView>(R.id.tvBeginTimeTitle)
                        .text = context.getString(R.string.wto_book_begin_time) + fragment.requireView().findViewById<SelectView>(R.id.svTime).itemList[start].data.calibration
                    // When the selection reaches the last slot, start + count equals the list size
                    // and is past the end, so the end title uses "00:00" instead of reading a
                    // slot; for example, 10 items with start 8 and count 2.
                    if ((start + count) == fragment.requireView().findViewById<SelectView>(R.id.svTime).itemList.size) {
                        fragment.requireView().findViewById<TextView>(R.id.tvEndTimeTitle)
                            .text = context.getString(R.string.wto_book_end_time) + "00:00"
                    } else {
                        fragment.requireView().findViewById<TextView>(R.id.tvEndTimeTitle)
                            .text = context.getString(R.string.wto_book_end_time) + fragment.requireView().findViewById<SelectView>(R.id.svTime).itemList[start + count].data.calibration
                    }
                }
            }
            fragment.startTime = fragment.requireView().findViewById<SelectView>(R.id.svTime).itemList[start].data.timePoint
            // Each slot counts as 15 minutes; for example, count 4 gives 60.
            fragment.durationMinutes = count * 15

        }
    }

    override fun onOverlapChanged(isValid: Boolean?) {
        // The flag blocks confirm while true; a null value would throw on unwrapping.
        fragment.hasOverlap = isValid!!
    }

    override fun onSelectCleared() {}
}
