/*
 * Click handler that calls onPrimary on the owner's listener, if one is set, then dismisses the
 * UploadSourceDialog.
 */
package com.brasadex.wto.android.dialog

import android.view.View

class LogOutPrimaryListener(private val owner: UploadSourceDialog) : View.OnClickListener {

    @Override
    override fun onClick(v: View?) {
        owner.listener?.onPrimary()
        owner.dismiss()
    }
}
