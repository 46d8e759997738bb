package com.brasadex.wto.android.module.user.mine

import android.widget.Toast
import androidx.lifecycle.Observer

/**
 * Any change closes the screen; the value is never read, so null or false also counts.
 */
class UpdateEmailSuccessObserver(private val activity: UpdateEmailActivity) : Observer<Boolean> {
    override fun onChanged(t: Boolean?) {
        Toast.makeText(activity, 2131886721, Toast.LENGTH_SHORT).show()
        activity.finish()
    }
}
