/*
 * Turns focus on a user info row's input into a click callback on the adapter's listener.
 */
package com.brasadex.wto.android.module.user.mine

import android.view.View
import com.brasadex.wto.android.bean.account.UserInfoField

class InputFocusListener(
    private val adapter: UserInfoAdapter,
    private val item: UserInfoField,
    private val holder: UserInfoAdapter.ViewHolder
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // Only types 1 and 3 react, the same rows that show a chevron; losing focus is ignored and
        // the password argument is always empty.
        if (hasFocus && (item.type == 1 || item.type == 3)) {
            adapter.inputClickListener.onItemClick(holder, item, "")
        }
    }
}
