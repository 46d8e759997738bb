package com.brasadex.wto.android.dialog

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.brasadex.wto.android.R
import com.jzxiang.pickerview.data.Type

class TimePicker(private val context: Context) {

    /**
     * The defaults are read at call time. 10000L × 365 × 24 × 60 × 60 = 315,360,000,000 ms, about
     * ten years ahead. The L suffix keeps the product in Long, so it does not overflow Int.
     */
    fun show(
        currentMillis: Long = System.currentTimeMillis(),
        maxMillis: Long = System.currentTimeMillis() + 10000L * 365 * 24 * 60 * 60,
        minMillis: Long = System.currentTimeMillis(),
        itemEnable: BooleanArray = booleanArrayOf(true, true, true, true, true),
        onDateSet: (timePickerView: com.jzxiang.pickerview.a_2, millis: Long) -> Unit = { _, _ -> }
    ) {
        val builder = com.jzxiang.pickerview.a_2.a_3()
        builder.a(TimePickerCallbackAdapter(onDateSet))
        builder.a(context.getString(R.string.train_class_start_time_weekly))
        builder.b(context.getString(R.string.year))
        builder.c(context.getString(R.string.month))
        builder.a(false)
        builder.c(currentMillis)
        builder.b(maxMillis)
        builder.a(minMillis)
        builder.a(ContextCompat.getColor(context, R.color.colorXSecondary))
        builder.b(ContextCompat.getColor(context, R.color.colorWhite))
        builder.a(Type.ALL)
        builder.c(16)
        builder.a(itemEnable)
        val timePickerDialog = builder.a()

        // Any other Context gets a built dialog that is never shown.
        if (context is FragmentActivity) {
            timePickerDialog.show(context.supportFragmentManager, "TimePickerDialog")
        }
    }

    companion object

}
