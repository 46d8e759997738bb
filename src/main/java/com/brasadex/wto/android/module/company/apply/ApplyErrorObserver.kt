/*
 * Toasts each error from the apply view model, but only while the fragment has a context; a null
 * error throws.
 */
package com.brasadex.wto.android.module.company.apply

import androidx.lifecycle.Observer
import com.brasadex.wto.android.CommonUtils
import com.lorvilia.cyberframe.http.XException

class ApplyErrorObserver(private val fragment: MemberApplyFragment) : Observer<XException?> {

    override fun onChanged(t: XException?) {
        fragment.context?.let {
            CommonUtils.showToast(it, t!!)
        }

    }

}
