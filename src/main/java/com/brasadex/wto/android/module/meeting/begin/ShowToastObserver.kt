package com.brasadex.wto.android.module.meeting.begin

import android.widget.Toast
import androidx.lifecycle.Observer

class ShowToastObserver(private val activity: MeetingBeginActivity) : Observer<Boolean> {
    /**
     * The value is ignored; every change, even null, shows the same fixed toast.
     */
    override fun onChanged(t: Boolean?) {
        val toast = Toast.makeText(activity, 2131886642, Toast.LENGTH_SHORT)
        toast.show()
    }
}
