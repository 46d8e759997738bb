/*
 * Shows the copied-to-clipboard toast on every change, whatever the Boolean value is, even false
 * or null.
 */
package com.brasadex.wto.android.module.meeting.begin

import android.widget.Toast
import androidx.lifecycle.Observer
import com.brasadex.wto.android.R

class ShowToastObserver(private val activity: MeetingBeginActivity) : Observer<Boolean> {
    override fun onChanged(t: Boolean?) {
        val toast = Toast.makeText(activity, R.string.wto_copied_to_clipboard, Toast.LENGTH_SHORT)
        toast.show()
    }
}
