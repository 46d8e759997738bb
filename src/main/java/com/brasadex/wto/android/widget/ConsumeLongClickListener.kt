/*
 * Long-click listener that reports every long press as handled, shared through one companion
 * instance.
 */
package com.brasadex.wto.android.widget

import android.view.View

internal class ConsumeLongClickListener : View.OnLongClickListener {

    companion object {
        val instance = ConsumeLongClickListener()
    }

    override fun onLongClick(v: View?): Boolean {
        return true
    }

}
