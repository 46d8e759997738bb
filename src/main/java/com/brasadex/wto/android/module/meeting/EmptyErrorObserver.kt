/*
 * A shared, stateless XException observer whose onChanged ignores every error it receives.
 */
package com.brasadex.wto.android.module.meeting

import androidx.lifecycle.Observer
import com.lorvilia.cyberframe.http.XException

internal object EmptyErrorObserver : Observer<XException> {
    override fun onChanged(t: XException?) {
    }
}
