/*
 * Adapts a Kotlin lambda to the picker library's OnDateSetListener, passing the dialog and
 * selected milliseconds through unchanged.
 */
package com.brasadex.wto.android.dialog

import com.jzxiang.pickerview.TimePickerDialog
import com.jzxiang.pickerview.listener.OnDateSetListener

internal class TimePickerCallbackAdapter(
    private val callback: (timePickerView: TimePickerDialog, millis: Long) -> Unit
) : OnDateSetListener {
    override fun onDateSet(
        timePickerView: TimePickerDialog, millis: Long
    ) {
        callback.invoke(timePickerView, millis)
    }
}
