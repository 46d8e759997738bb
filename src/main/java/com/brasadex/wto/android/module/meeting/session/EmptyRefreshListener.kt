/*
 * Supplies a NetWorkSpeedDialog listener whose refresh request is ignored.
 */
package com.brasadex.wto.android.module.meeting.session

import com.brasadex.wto.android.module.meeting.session.member.NetWorkSpeedDialog

class EmptyRefreshListener : NetWorkSpeedDialog.NetWorkSpeedListener {

    override fun onRefresh() {

    }

}
