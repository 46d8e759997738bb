/*
 * Closes the given log-out dialog on click without calling any listener.
 */
package com.brasadex.wto.android.dialog

import android.view.View

class LogOutCancelListener(private val dialog: LogOutDialog): View.OnClickListener{
    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
