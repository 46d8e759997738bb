/*
 * Reacts to any enter-meeting result, even false or null, with a short toast and by dismissing the
 * dialog.
 */
package com.brasadex.wto.android.dialog

import android.widget.Toast
import androidx.lifecycle.Observer

class MeetingEnterObserver(private val dialog: MeetingListDialog): Observer<Boolean> {
    override fun onChanged(bean: Boolean?) {
        Toast.makeText(dialog.requireActivity(), "进入成功", Toast.LENGTH_SHORT).show()
        dialog.dismiss()
    }
}
