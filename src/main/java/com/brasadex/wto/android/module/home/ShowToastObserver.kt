package com.brasadex.wto.android.module.home

import android.widget.Toast
import androidx.lifecycle.Observer

/**
 * Shows the toast on every emission, whatever the value.
 */
class ShowToastObserver(private val activity: HomeActivity) : Observer<Boolean> {
    override fun onChanged(t: Boolean?) {
        Toast.makeText(activity, 2131886558, Toast.LENGTH_SHORT).show()
    }
}
