/*
 * Reacts when a verification code has been sent on the email update screen: any emitted value,
 * true or false, disables the code button, relabels it as sending, greys its background and shows
 * a short confirmation toast.
 */
package com.brasadex.wto.android.module.user.mine

import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.Observer
import com.brasadex.wto.android.R
import com.brasadex.wto.android.widget.CountDownButton

class CodeSentObserver(private val activity: UpdateEmailActivity) : Observer<Boolean> {
    override fun onChanged(t: Boolean?) {
        activity.findViewById<CountDownButton>(R.id.codeBtn).isEnabled = false
        // Composites the disabled gray over itself to get the background color.
        val color = ColorUtils.compositeColors(ContextCompat.getColor(activity, R.color.btn_gray_disable), ContextCompat.getColor(activity, R.color.btn_gray_disable))
        activity.findViewById<CountDownButton>(R.id.codeBtn).text = activity.getString(R.string.sending)
        activity.findViewById<CountDownButton>(R.id.codeBtn).setBackgroundColor(color)

        val toast = Toast.makeText(activity, R.string.already_send, Toast.LENGTH_SHORT)
        toast.show()
    }
}
