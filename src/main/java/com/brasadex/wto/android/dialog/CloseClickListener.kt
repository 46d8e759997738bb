/*
 * Click handler that dismisses the owning HistoryMeetingDialog2, whichever view was clicked.
 */
package com.brasadex.wto.android.dialog

import android.view.View

class CloseClickListener(private val owner: HistoryMeetingDialog2): View.OnClickListener {
    @Override
    override fun onClick(v: View?) {
        owner.dismiss()
    }
}
