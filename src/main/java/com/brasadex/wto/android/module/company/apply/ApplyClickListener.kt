/*
 * Click handler for one apply entry: each click reports action "2" with that entry to the
 * adapter's event listener.
 */
package com.brasadex.wto.android.module.company.apply

import android.view.View
import com.brasadex.wto.android.bean.company.ApplyResult

internal class ApplyClickListener(private val activity: ApplyAdapter, private val result: ApplyResult) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.onEventListener.onAction("2", result)
    }
}
