/*
 * A RecyclerView that sets itself up as a three-column grid of SubSurfaceAdapter cells with
 * transparent spacing. Callers pass items, the local user id and the click listener through its
 * three setters, which hand them to that one adapter.
 */
package com.brasadex.wto.android.module.meeting.session.sub

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.GridLayoutManager

import com.brasadex.wto.android.R
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration

class SubSurfaceRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : androidx.recyclerview.widget.RecyclerView(context, attrs, defStyle) {

    /**
     * Kept as a typed field so the setters reach SubSurfaceAdapter's own methods without casting
     * getAdapter().
     */
    private val adapter: SubSurfaceAdapter

    init {
        layoutManager = GridLayoutManager(context, 3)
        adapter = SubSurfaceAdapter()
        setAdapter(adapter)
        // Transparent dividers of dp_8 act as gaps, with horizontal ones between rows and vertical
        // ones between the three columns.
        addItemDecoration(
            HorizontalDividerItemDecoration.Builder(context).colorResId(R.color.transparent)
                .sizeResId(R.dimen.dp_8).build()
        )
        addItemDecoration(
            VerticalDividerItemDecoration.Builder(context).colorResId(R.color.transparent)
                .sizeResId(R.dimen.dp_8).build()
        )
    }

    fun setItems(list: List<SubSurfaceBean>) {
        adapter.setItems(list)
    }

    fun setLocalUserId(localUserId: String) {
        adapter.setLocalUserId(localUserId)
    }

    fun setOnItemClickListener(listener: SubSurfaceAdapter.ItemClickListener) {
        adapter.setClickListener(listener)
    }
}
