/*
 * Handles taps on user info rows. It always hides the keyboard first. A type 1 row opens the edit
 * screen with the row's current content, and a type 3 row opens the email update screen. Other
 * types open nothing. In every case the row's input field loses focus at the end.
 */
package com.brasadex.wto.android.module.user.mine

import android.util.Log
import com.brasadex.wto.android.bean.account.UserInfoField
import com.lorvilia.cyberframe.utils.KeyboardUtils

class UserInfoItemListener(private val activity: UserInfoActivity) : UserInfoAdapter.OnInputClickListener {
    override fun onItemClick(holder: UserInfoAdapter.ViewHolder, item: UserInfoField, text: String) {
        KeyboardUtils.hideKeyboard(activity)
        if (item.type == 1) {
            EditInfoActivity.start(activity, item.content)
        }
        Log.i("dasfasdfasd1", "asdfasdf")
        if (item.type == 3){
            Log.i("dasfasdfasd", "asdfasdf")
            UpdateEmailActivity.LAUNCHER.start(activity)
        }
        holder.input.clearFocus()
    }

}
