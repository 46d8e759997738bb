/*
 * Copies each emitted Boolean into HomeActivity.interceptBack.
 */
package com.brasadex.wto.android.module.home

import androidx.lifecycle.Observer

class LoginStateObserver(private val activity: HomeActivity) : Observer<Boolean> {
    override fun onChanged(t: Boolean) {
        activity.interceptBack = t
    }
}
