/*
 * Installs each emitted sub-session adapter on the sub-surface list, and a null emission clears
 * the list's adapter. requireView throws if the fragment has no view.
 */
package com.brasadex.wto.android.module.meeting.session

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.R
import com.brasadex.wto.lib.video.session.refactor.SubSessionAdapter

class SubSurfaceObserver(private val fragment: SurfaceFragment2) : Observer<SubSessionAdapter> {

    override fun onChanged(t: SubSessionAdapter?) {
        fragment.requireView().findViewById<RecyclerView>(R.id.rvSubSurface).adapter = t
    }
}
