/*
 * Turns forget-password errors into toasts: status 400 shows a fixed prompt string, and any other
 * error shows the message that CommonUtils builds.
 */
package com.brasadex.wto.android.module.meeting.join

import android.widget.Toast
import androidx.lifecycle.Observer
import com.brasadex.wto.android.CommonUtils
import com.brasadex.wto.android.R
import com.lorvilia.cyberframe.http.XException

class ForgetErrorObserver(private val activity: ForgetActivity): Observer<XException?> {
    override fun onChanged(e: XException?) {
        // For a null error, e?.status is null and the comparison is false, so only a non-null
        // error with status 400 takes this branch.
        if (e?.status == 400) {
            Toast.makeText(activity, R.string.forget_error_prompt, Toast.LENGTH_SHORT).show()
        } else {
            CommonUtils.showToast(activity, e!!)
        }
    }
}
