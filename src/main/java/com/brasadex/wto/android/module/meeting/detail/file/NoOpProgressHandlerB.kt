/*
 * An upload progress handler whose callback ignores every report it receives.
 */
package com.brasadex.wto.android.module.meeting.detail.file

import com.qiniu.android.storage.UpProgressHandler

class NoOpProgressHandlerB : UpProgressHandler {

    override fun progress(key: String?, percent: Double) {
        // NONE
    }

}
