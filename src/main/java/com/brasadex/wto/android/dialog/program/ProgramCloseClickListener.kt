/*
 * Closes the modify dialog on a negative-button tap without calling its listener.
 */
package com.brasadex.wto.android.dialog.program

import android.view.View

internal class ProgramCloseClickListener(private val owner: ProgramModifyDialog) : View.OnClickListener {

    override fun onClick(v: View) {
        owner.dismiss()
    }
}
