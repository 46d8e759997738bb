/*
 * Forwards a click on a sub-surface row to the adapter's click listener, passing that row's holder
 * and bean.
 */
package com.brasadex.wto.android.module.meeting.session.sub

import android.view.View

internal class ItemClickHandler(
    private val adapter: SubSurfaceAdapter,
    private val holder: SubSurfaceAdapter.SubViewHolder,
    private val bean: SubSurfaceBean
) :
    View.OnClickListener {

    override fun onClick(v: View) {
        // The listener is read when the click happens, so one set after binding still applies;
        // while it is null the click does nothing.
        adapter.clickListener?.onItemClick(holder, bean)
    }

}
