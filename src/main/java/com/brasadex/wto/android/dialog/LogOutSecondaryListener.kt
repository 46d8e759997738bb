/*
 * Click handler that calls onSecondary on the owner's listener, if one is set, then dismisses the
 * UploadSourceDialog.
 */
package com.brasadex.wto.android.dialog

import android.view.View

class LogOutSecondaryListener(private val owner: UploadSourceDialog) : View.OnClickListener {

    @Override
    override fun onClick(v: View?) {
        owner.listener?.onSecondary()
        owner.dismiss()
    }
}
