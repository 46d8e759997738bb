/*
 * Shows a fixed short toast on every emission, ignoring the Boolean value, including null, and
 * uses the fragment's activity as the context.
 */
package com.brasadex.wto.android.module.meeting.session

import android.widget.Toast
import androidx.lifecycle.Observer
import com.brasadex.wto.android.dialog.ToastUtils

class SwitchToastObserver(private val fragment: SurfaceFragment2): Observer<Boolean> {

    override fun onChanged(t: Boolean?) {
        ToastUtils.showToast(
            fragment.activity,
            "请勿频繁切换",
            Toast.LENGTH_SHORT
        )
    }
}
