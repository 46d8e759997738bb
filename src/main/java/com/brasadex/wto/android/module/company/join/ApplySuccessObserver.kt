/*
 * On any applyResult change, shows a short toast and closes ApplyReasonActivity; the value itself
 * is not read.
 */
package com.brasadex.wto.android.module.company.join

import android.widget.Toast
import androidx.lifecycle.Observer

class ApplySuccessObserver(private val activity: ApplyReasonActivity): Observer<Boolean>{
    override fun onChanged(t: Boolean?) {
        Toast.makeText(activity, "申请成功", Toast.LENGTH_SHORT).show()
        activity.finish()
    }
}
