/*
 * Requests a verification code for the full number, made by putting the recorded area code
 * directly in front of the phone with no separator, so "44" and "7000" give "447000". The screen's
 * code type is passed as well.
 */
package com.brasadex.wto.android.module.user.mine

import android.view.View
import com.brasadex.wto.android.utils.RecordAreaCode

class UpdatePasswordClickListener(private val activity: UpdatePasswordActivity) : View.OnClickListener{
    override fun onClick(v: View?) {
        activity.accountViewModel.requestVerifyCode(RecordAreaCode.getAreaCode(activity) + activity.phone, 2, activity.codeType)
    }
}
