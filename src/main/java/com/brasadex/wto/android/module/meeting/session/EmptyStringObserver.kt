/*
 * A String observer that ignores every value, with one shared instance for reuse.
 */
package com.brasadex.wto.android.module.meeting.session

import androidx.lifecycle.Observer

class EmptyStringObserver : Observer<String> {

    companion object {
        val instance = EmptyStringObserver()
    }

    override fun onChanged(s: String?) {
    }

}
