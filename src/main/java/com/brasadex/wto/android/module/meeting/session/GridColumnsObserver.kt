/*
 * Switches the sub-surface grid between three columns when the observed flag is true and two when
 * it is false, and rebuilds the layout manager only when the column count actually changes.
 */
package com.brasadex.wto.android.module.meeting.session

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.R

class GridColumnsObserver(private val fragment: SurfaceFragment2): Observer<Boolean> {

    /**
     * The fragment's gridSpanCount holds the current column count, so a repeated value does no
     * work: true twice sets 3 once and the second call returns unchanged. A null value throws at
     * the !! assertion.
     */
    override fun onChanged(t: Boolean?) {
        if (t!!) {
            if(fragment.gridSpanCount != 3) {
                fragment.gridSpanCount = 3
                fragment.requireView().findViewById<RecyclerView>(R.id.rvSubSurface)
                    .layoutManager = GridLayoutManager(fragment.context, 3)
                // After the layout manager is swapped, the adapter, if one is set, is told to
                // rebind all its items.
                fragment.requireView().findViewById<RecyclerView>(R.id.rvSubSurface)
                    .adapter?.notifyDataSetChanged()
            }
        } else {
            if(fragment.gridSpanCount != 2) {
                fragment.gridSpanCount = 2
                fragment.requireView().findViewById<RecyclerView>(R.id.rvSubSurface)
                    .layoutManager = GridLayoutManager(fragment.context, 2)
                fragment.requireView().findViewById<RecyclerView>(R.id.rvSubSurface)
                    .adapter?.notifyDataSetChanged()
            }
        }
    }
}
