/*
 * Shows the activity's tvRight quit action when quitVisible emits true and hides it for false or
 * null, looking the view up on each change.
 */
package com.brasadex.wto.android.module.company.member

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.brasadex.wto.android.R

class AdminVisibilityObserver(private val activity: CompanyMemberActivity) : Observer<Boolean> {

    override fun onChanged(t: Boolean?) {
        activity.findViewById<TextView>(R.id.tvRight).visibility = if (t == true) View.VISIBLE else View.GONE
    }

}
