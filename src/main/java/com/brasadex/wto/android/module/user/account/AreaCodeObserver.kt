/*
 * Applies a picked phone code to LoginFragment2 by showing it in areaCodeText and storing its
 * number in areaCode, which both request handlers send.
 */
package com.brasadex.wto.android.module.user.account

import android.widget.TextView
import androidx.lifecycle.Observer
import com.brasadex.wto.android.R
import com.brasadex.wto.android.module.user.mine.PhoneCode

internal class AreaCodeObserver(private val fragment: LoginFragment2) : Observer<PhoneCode> {
    override fun onChanged(t: PhoneCode) {
        // Entries whose codeType differs from defaultAreaId ("1") are ignored.
        if (t.codeType == fragment.defaultAreaId) {
            fragment.requireView().findViewById<TextView>(R.id.areaCodeText).apply {
                text = t.countryName + "  (+" + t.number + ")"
                fragment.areaCode = t.number
            }
        }
    }
}
