/*
 * Click handler for one adapter row: forwards the row's SubViewModel, its item view cast to
 * SubSessionSurfaceView, and the position captured at construction to the adapter's callback, if
 * one is set.
 */
package com.brasadex.wto.lib.video.session.refactor

import android.view.View

import com.brasadex.wto.lib.video.session.model.SubViewModel

internal class SubSessionItemClickListener(
    private val owner: SubSessionAdapter,
    private val model: SubViewModel,
    private val holder: SubSessionAdapter.SubSessionViewHolder,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        owner.eventCallback?.onItemClick(model, holder.itemView as SubSessionSurfaceView, position)
    }
}
