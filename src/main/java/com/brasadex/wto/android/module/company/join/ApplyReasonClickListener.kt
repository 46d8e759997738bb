/*
 * Forwards a click on the apply button to the view model, with the intent's company id and the
 * typed reason.
 */
package com.brasadex.wto.android.module.company.join

import android.view.View
import android.widget.EditText
import com.brasadex.wto.android.R

class ApplyReasonClickListener(private val activity: ApplyReasonActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A missing id extra becomes an empty string, and an empty reason is still sent as typed.
        activity.companyJoinViewModel.applyWithReason(
            activity.intent.getStringExtra("companyId") ?: "",
            activity.findViewById<EditText>(R.id.etReason).text.toString()
        )
    }

}
