/*
 * Shows the invite-code-sent toast whenever inviteSuccess changes to true, as the email invite
 * sets it on success.
 */
package com.brasadex.wto.android.module.company.invite

import android.widget.Toast
import androidx.lifecycle.Observer
import com.brasadex.wto.android.R

internal class InviteSuccessObserver(private val activity: CompanyInviteActivity) : Observer<Boolean> {

    override fun onChanged(t: Boolean?) {
        if (t!!) {
            Toast.makeText(activity, R.string.input_invite_code_is_sent, Toast.LENGTH_SHORT).show()
        }
    }
}
