/*
 * Finishes the activity that owns the toolbar on click; the toolbar's context must be a
 * FragmentActivity.
 */
package com.brasadex.wto.android.widget

import android.view.View
import androidx.fragment.app.FragmentActivity

internal class ToolbarBackListener(private val toolbar: WtoToolbar) : View.OnClickListener {

    override fun onClick(v: View) {
        (toolbar.context as FragmentActivity).finish()
    }

}
