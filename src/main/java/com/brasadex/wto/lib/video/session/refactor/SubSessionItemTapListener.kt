/*
 * Click handler that passes a row's SubViewModel, its item view as SubSessionSurfaceView, and the
 * position fixed at construction to the adapter's onItemClick; it does nothing without a callback.
 */
package com.brasadex.wto.lib.video.session.refactor

import android.view.View

import com.brasadex.wto.lib.video.session.model.SubViewModel

internal class SubSessionItemTapListener(
    private val owner: SubSessionAdapter,
    private val model: SubViewModel,
    private val holder: SubSessionAdapter.SubSessionViewHolder,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        owner.eventCallback?.onItemClick(model, holder.itemView as SubSessionSurfaceView, position)
    }
}
