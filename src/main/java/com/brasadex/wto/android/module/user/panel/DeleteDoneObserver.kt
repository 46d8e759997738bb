/*
 * Whenever actionResult changes, shows a toast and closes the details screen, whatever the value.
 */
package com.brasadex.wto.android.module.user.panel

import android.widget.Toast
import androidx.lifecycle.Observer
import com.brasadex.wto.android.R

class DeleteDoneObserver(private val activity: PanelDetailsActivity) : Observer<Boolean> {
    override fun onChanged(t: Boolean?) {
        Toast.makeText(activity, R.string.wto_button_save, Toast.LENGTH_SHORT).show()

        activity.finish()
    }
}
