/*
 * Reacts to a tab index by marking that tab with a red-dot custom view. Index 3 first triggers a
 * meeting-detail load, and 4 and 5 toggle the main tip dialog.
 */
package com.brasadex.wto.android.module.meeting.session

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.brasadex.wto.android.R
import com.brasadex.wto.android.WtoApp
import com.google.android.material.tabs.TabLayout

internal class TabTypeObserver(private val activity: MeetingSessionActivity) :
    Observer<Int> {

    override fun onChanged(t: Int?) {
        if (t == 3) {
            // This load runs before the selected-tab check, so it happens even when tab 3 is
            // already selected.
            activity.fileViewModel.loadMeetingDetail(activity.intent.getStringExtra("meetingId") ?: "")
        }
        val selectedTabPosition = activity.findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition
        // The currently selected tab gets no badge. For example, t = 1 with tab 1 selected returns
        // here, while t = 1 with tab 0 selected goes on to badge tab 1.
        if (t != null && selectedTabPosition == t) return
        val view = LayoutInflater.from(activity).inflate(R.layout.item_room_select, null)
        val tvTitle = view.findViewById<TextView>(R.id.tv_tab_title)
        val ivDot = view.findViewById<ImageView>(R.id.iv_tab_red)
        // Only 1 and 3 set a title and vibrate. For 4 and 5 the title keeps the layout's default,
        // and other values change nothing but the dot.
        when (t) {
            1 -> {
                tvTitle.text = activity.getString(R.string.re_notice)
                WtoApp.helper.vibrate2()
            }
            3 -> {
                tvTitle.text = activity.getString(R.string.mat_share)
                WtoApp.helper.vibrate2()
            }
            4 -> {
                activity.setMainTipDialogVisible(true)
            }
            5 -> {
                activity.setMainTipDialogVisible(false)
            }
        }
        ivDot.visibility = View.VISIBLE
        // The old custom view is cleared before the newly inflated one is set on tab t.
        activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(t!!)?.customView = null
        activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(t)?.customView = view
    }

}
