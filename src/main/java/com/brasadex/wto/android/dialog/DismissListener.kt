/*
 * Closes the invite input dialog when the attached view is clicked.
 */
package com.brasadex.wto.android.dialog

import android.view.View

internal class DismissListener(
    private val dialog: InviteInputDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
