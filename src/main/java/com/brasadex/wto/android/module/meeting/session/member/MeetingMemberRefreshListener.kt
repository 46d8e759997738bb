/*
 * Relays a pull-down on the member list to the dialog listener's onRefresh; the spinner keeps
 * running until updateList calls finishRefresh.
 */
package com.brasadex.wto.android.module.meeting.session.member

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class MeetingMemberRefreshListener(private val dialog: MeetingMemberDialog) : OnRefreshListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        dialog.onRefreshListener.onRefresh()
    }

}
