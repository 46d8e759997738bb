/*
 * Click handler that closes the email invite dialog without submitting anything.
 */
package com.brasadex.wto.android.module.company.invite

import android.view.View

internal class DismissClickListener(private val dialog: EmailInviteDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
