/*
 * Shows each error the fragment observes as a toast through CommonUtils. Once the fragment has no
 * context, errors are dropped silently.
 */
package com.brasadex.wto.android.module.meeting.session

import androidx.lifecycle.Observer
import com.brasadex.wto.android.CommonUtils
import com.lorvilia.cyberframe.http.XException

internal class ErrorObserver(private val fragment: SurfaceFragment2) : Observer<XException>{

    override fun onChanged(t: XException) {
        fragment.context?.run {
            CommonUtils.showToast(this, t)
        }
    }

}
