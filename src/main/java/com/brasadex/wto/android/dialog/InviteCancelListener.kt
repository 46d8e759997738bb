/*
 * Click handler that closes the owning MemberDialog without calling its invite listener.
 */
package com.brasadex.wto.android.dialog

import android.view.View

class InviteCancelListener(private val owner: MemberDialog) : View.OnClickListener {

    @Override
    override fun onClick(v: View?) {
        owner.dismiss()
    }
}
