/*
 * On true, opens LoginActivity with CLEAR_TOP, closing activities above an existing LoginActivity;
 * false or null does nothing.
 */
package com.brasadex.wto.android.module.meeting.join

import android.content.Intent

import androidx.lifecycle.Observer

internal class NavigateToLoginObserver(
    private val activity: Forget2Activity
) : Observer<Boolean> {
    override fun onChanged(it: Boolean?) {
        if (it == true) {
            val intent = Intent(activity, LoginActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            activity.startActivity(intent)
        }
    }
}
