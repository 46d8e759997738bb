/*
 * Shows each XException delivered to this observer as a toast through showToast. It does nothing
 * while the fragment has no context, such as when detached.
 */
package com.brasadex.wto.android.module.message

import androidx.lifecycle.Observer
import com.brasadex.wto.android.showToast
import com.lorvilia.cyberframe.http.XException

internal class MsgErrorObserver<T>(private val fragment: MsgListFragment) : Observer<XException> {

    override fun onChanged(t: XException) {
        fragment.context?.let {
            it.showToast(t)
        }
    }

}
