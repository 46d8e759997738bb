/*
 * A debounced click listener whose single-click and rapid-click handlers both do nothing, so
 * setting it makes a view's clicks inert.
 */
package com.brasadex.wto.android.module.meeting

import android.view.View
import com.brasadex.wto.android.DebouncedClickListener

class EmptyClickListener(debounceInterval: Long) : DebouncedClickListener(debounceInterval) {

    override fun onSingleClick(view: View) {
    }

    override fun onRapidClick(view: View) {
    }
}
