/*
 * Shows each search error as a toast for JoinByNameFragment, and does nothing while the fragment
 * has no context, for example when it is not attached.
 */
package com.brasadex.wto.android.module.company.join

import androidx.lifecycle.Observer
import com.brasadex.wto.android.CommonUtils
import com.lorvilia.cyberframe.http.XException

class SearchErrorObserver(
    private val fragment: JoinByNameFragment): Observer<XException>{
    override fun onChanged(t: XException) {
        fragment.context?.let { CommonUtils.showToast(it,t) }
    }

}
