/*
 * On any deleteResult value, posts "reset" on the default EventBus, toasts and closes the details
 * screen.
 */
package com.brasadex.wto.android.module.user.panel

import android.widget.Toast
import androidx.lifecycle.Observer
import com.brasadex.wto.android.R
import org.greenrobot.eventbus.EventBus

class DeleteSuccessObserver(private val activity: PanelDetailsActivity) : Observer<Boolean> {
    override fun onChanged(t: Boolean?) {
        EventBus.getDefault().post("reset")
        Toast.makeText(activity, R.string.wto_button_delete, Toast.LENGTH_SHORT).show()

        activity.finish()
    }
}
