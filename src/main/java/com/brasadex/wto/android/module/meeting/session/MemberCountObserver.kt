/*
 * Writes each observed member count as text into the fragment's ivMemberNum view; a null count
 * throws NullPointerException through the !! assertion.
 */
package com.brasadex.wto.android.module.meeting.session

import android.widget.TextView
import androidx.lifecycle.Observer
import com.brasadex.wto.android.R

class MemberCountObserver(private val fragment: SurfaceFragment2) :
    Observer<Int> {

    override fun onChanged(integer: Int?) {
        fragment.requireView().findViewById<TextView>(R.id.ivMemberNum).text =
            integer!!.toString()
    }

}
