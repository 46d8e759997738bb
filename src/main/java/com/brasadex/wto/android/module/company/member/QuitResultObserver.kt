/*
 * On a true quitSuccess value, shows a short operate_success toast and finishes the member list
 * activity; false or null does nothing.
 */
package com.brasadex.wto.android.module.company.member

import android.widget.Toast
import androidx.lifecycle.Observer
import com.brasadex.wto.android.R

class QuitResultObserver(private val activity: CompanyMemberActivity) : Observer<Boolean> {

    override fun onChanged(t: Boolean?) {
        if (t == true) {
            Toast.makeText(activity, R.string.operate_success, Toast.LENGTH_SHORT).apply { show() }
            activity.finish()
        }
    }

}
