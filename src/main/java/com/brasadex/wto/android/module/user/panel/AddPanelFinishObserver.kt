/*
 * Reacts to any addResult value, including false or null, by toasting, posting "reset" on the
 * default EventBus and closing the add screen.
 */
package com.brasadex.wto.android.module.user.panel

import android.widget.Toast
import androidx.lifecycle.Observer
import com.brasadex.wto.android.R
import org.greenrobot.eventbus.EventBus

class AddPanelFinishObserver(private val activity: AddPanelActivity) : Observer<Boolean> {
    override fun onChanged(t: Boolean?) {
        Toast.makeText(activity, R.string.wto_button_save, Toast.LENGTH_SHORT).show()
        EventBus.getDefault().post("reset")
        activity.finish()
    }
}
