/*
 * Toasts the outcome of a decision on an application. The value "1" shows the agree message; every
 * other value, null included, shows the refuse message.
 */
package com.brasadex.wto.android.module.company.apply

import android.widget.Toast
import androidx.lifecycle.Observer
import com.brasadex.wto.android.R

class ApplyResultObserver(private val fragment: MemberApplyFragment) : Observer<String?> {
    override fun onChanged(t: String?) {
        if (t == "1") {
            Toast.makeText(fragment.requireActivity(), R.string.apply_agree_success, Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(fragment.requireActivity(), R.string.apply_refuse_success, Toast.LENGTH_SHORT).show()
        }

    }

}
