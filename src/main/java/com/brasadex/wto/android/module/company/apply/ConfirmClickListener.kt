/*
 * Agree button handler: sends action code "1" and its bound application to the adapter's listener.
 */
package com.brasadex.wto.android.module.company.apply

import android.view.View
import com.brasadex.wto.android.bean.company.ApplyResult

class ConfirmClickListener(private val adapter: ApplyAdapter,
                           private val result: ApplyResult)
    : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.onEventListener.onAction("1", result)
    }

}
