/*
 * On a true value it toasts a success message and finishes the activity; false and null are
 * ignored.
 */
package com.brasadex.wto.android.module.company

import android.widget.Toast
import androidx.lifecycle.Observer

class SwitchResultObserver(private val activity: CompanyListActivity)
    : Observer<Boolean> {
    override fun onChanged(t: Boolean?) {
        if (true == t) {
            Toast.makeText(activity, "切换公司成功", Toast.LENGTH_SHORT).show()
            activity.finish()
        }
    }

}
