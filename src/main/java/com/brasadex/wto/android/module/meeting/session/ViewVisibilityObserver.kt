/*
 * Hides the m_view and t_view views in the whiteboard fragment while the observed flag is true and
 * shows them again when it turns false.
 */
package com.brasadex.wto.android.module.meeting.session

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.brasadex.wto.android.R

/**
 * 全屏随控
 */
class ViewVisibilityObserver(private val whiteboardFragment: WhiteBoardFragment2) : Observer<Boolean> {
    override fun onChanged(b: Boolean) {
        // GONE rather than INVISIBLE, so both views also stop taking layout space while the flag
        // is true; requireView throws if the fragment has no view.
        if (b) {
            whiteboardFragment.requireView().findViewById<View>(R.id.m_view).visibility = View.GONE
            whiteboardFragment.requireView().findViewById<TextView>(R.id.t_view).visibility = View.GONE
        } else {
            whiteboardFragment.requireView().findViewById<View>(R.id.m_view).visibility = View.VISIBLE
            whiteboardFragment.requireView().findViewById<TextView>(R.id.t_view).visibility = View.VISIBLE
        }
    }
}
