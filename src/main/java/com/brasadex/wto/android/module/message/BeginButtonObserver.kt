/*
 * Shows or hides the begin button from a string state: only the value "1" enables it and makes it
 * visible, while any other value, including an empty string, disables it, repaints it and hides
 * it. The button is looked up by id again for each property that is set.
 */
package com.brasadex.wto.android.module.message

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.Observer
import com.brasadex.wto.android.R
import com.google.android.material.button.MaterialButton
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.textColor

class BeginButtonObserver(
        private val activity: MsgMeetingBeginActivity
) : Observer<String> {
    override fun onChanged(it: String) {
        activity.findViewById<MaterialButton>(R.id.btnBegin).isEnabled = it == "1"
        if (it != "1") {
            // compositeColors lays the start colour over the end colour, so the end colour shows
            // through only where the start colour is not fully opaque.
            val color = ColorUtils.compositeColors(
                    ContextCompat.getColor(activity, R.color.btn_normal_start_color),
                    ContextCompat.getColor(activity, R.color.btn_normal_end_color)
            )
            activity.findViewById<MaterialButton>(R.id.btnBegin)
                    .backgroundColor = color
            activity.findViewById<MaterialButton>(R.id.btnBegin)
                    .textColor = ContextCompat.getColor(activity, R.color.white1)
            activity.findViewById<MaterialButton>(R.id.btnBegin).visibility = View.GONE
        } else {
            activity.findViewById<MaterialButton>(R.id.btnBegin).visibility = View.VISIBLE
        }
    }

}
