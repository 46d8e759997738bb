/*
 * For each error it observes, shows the empty view with the empty-list message and a toast built
 * from the exception. The adapter's items are not changed, so rows already bound stay on screen.
 */
package com.brasadex.wto.android.module.user.panel

import android.view.View
import androidx.lifecycle.Observer
import com.brasadex.wto.android.CommonUtils
import com.brasadex.wto.android.R
import com.brasadex.wto.android.widget.WtoEmptyView
import com.lorvilia.cyberframe.http.XException

class PanelErrorObserver(private val activity: PanelManageActivity) : Observer<XException> {
    override fun onChanged(e: XException) {
        activity.findViewById<WtoEmptyView>(R.id.ivEmpty).visibility = View.VISIBLE
        activity.findViewById<WtoEmptyView>(R.id.ivEmpty).setMessage(activity.getString(R.string.wto_panel_list_empty))
        CommonUtils.showToast(activity, e)
    }

}
