/*
 * Click handler that opens the AutoCompleteTextView's suggestion list, but only when the account's
 * stored email list is not an empty string.
 */
package com.brasadex.wto.android.dialog

import android.view.View
import android.widget.AutoCompleteTextView
import com.brasadex.wto.android.controller.AccountController

class DropDownListener(private val inputView: AutoCompleteTextView?) : View.OnClickListener {

    @Override
    override fun onClick(v: View?) {
        if (AccountController.getInstance().emailList != "") {
            inputView?.showDropDown()
        }
    }
}
