package com.brasadex.wto.android.dialog

/**
 * Passes both the picker and the chosen millis to the lambda unchanged.
 */
internal class TimePickerCallbackAdapter(
    private val callback: (timePickerView: com.jzxiang.pickerview.a_2, millis: Long) -> Unit
) : com.jzxiang.pickerview.b.a_2 {
    override fun a(
        timePickerView: com.jzxiang.pickerview.a_2, millis: Long
    ) {
        callback.invoke(timePickerView, millis)
    }
}
