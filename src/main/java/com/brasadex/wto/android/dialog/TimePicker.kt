/*
 * Configures the picker library's TimePickerDialog with the app's title, labels, colours and a
 * non-cyclic, all-field wheel, then shows it. The selected time reaches the caller's lambda
 * through TimePickerCallbackAdapter. The dialog is shown only when the context is a
 * FragmentActivity.
 */
package com.brasadex.wto.android.dialog

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.brasadex.wto.android.R
import com.jzxiang.pickerview.TimePickerDialog
import com.jzxiang.pickerview.data.Type

class TimePicker(private val context: Context) {

    /**
     * Defaults are evaluated per call: the range runs from now to now + 315,360,000,000 ms (3,650
     * days); the 10000L literal keeps the product in Long, beyond Int's range.
     */
    fun show(
        currentMillis: Long = System.currentTimeMillis(),
        maxMillis: Long = System.currentTimeMillis() + 10000L * 365 * 24 * 60 * 60,
        minMillis: Long = System.currentTimeMillis(),
        itemEnable: BooleanArray = booleanArrayOf(true, true, true, true, true),
        onDateSet: (timePickerView: TimePickerDialog, millis: Long) -> Unit = { _, _ -> }
    ) {
        val builder = TimePickerDialog.Builder()
        builder.setCallBack(TimePickerCallbackAdapter(onDateSet))
        builder.setTitleStringId(context.getString(R.string.train_class_start_time_weekly))
        builder.setYearText(context.getString(R.string.year))
        builder.setMonthText(context.getString(R.string.month))
        builder.setCyclic(false)
        builder.setCurrentMillseconds(currentMillis)
        builder.setMaxMillseconds(maxMillis)
        builder.setMinMillseconds(minMillis)
        builder.setThemeColor(ContextCompat.getColor(context, R.color.colorXSecondary))
        builder.setToolBarTextColor(ContextCompat.getColor(context, R.color.colorWhite))
        builder.setType(Type.ALL)
        builder.setWheelItemTextSize(16)
        // Five flags, all enabled by default, passed straight to the library.
        builder.setItemEnable(itemEnable)
        val timePickerDialog = builder.build()

        // With any other context the dialog is built but never shown and the callback never fires.
        if (context is FragmentActivity) {
            timePickerDialog.show(context.supportFragmentManager, "TimePickerDialog")
        }
    }

    companion object

}
