/*
 * Restyles meeting tabs as selection changes. A newly selected tab gets a freshly inflated
 * item_room_select view, titled by its position and coloured blue. The tab losing selection keeps
 * its current custom view, turned grey with its red dot hidden. Selecting position 2 also loads
 * the meeting's files into the file view model and sets its user id.
 */
package com.brasadex.wto.android.module.meeting.session

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.brasadex.wto.android.R
import com.brasadex.wto.android.controller.AccountController
import com.google.android.material.tabs.TabLayout

class MeetingTabListener(private val activity: MeetingSessionActivity) :
    TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        val inflate =
            LayoutInflater.from(activity).inflate(R.layout.item_room_select, null)
        // Null-safe lookups make a tab with no custom view, or a null tab, a no-op.
        val tv = tab?.customView?.findViewById<TextView>(R.id.tv_tab_title)
        val redPointerImg =
            tab?.customView?.findViewById<ImageView>(R.id.iv_tab_red)
        redPointerImg?.visibility = View.GONE
        tv?.setTextColor(activity.resources.getColor(R.color.black_gray_5F6368))
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        val inflate =
            LayoutInflater.from(activity).inflate(R.layout.item_room_select, null)
        val tv = inflate.findViewById<TextView>(R.id.tv_tab_title)
        val redPointerImg =
            inflate.findViewById<ImageView>(R.id.iv_tab_red)
        if (tab != null) {
            // Positions other than 0 to 2 keep the layout's default title but still turn blue and
            // get the new view.
            if (tab.position == 2) {
                tv.text = activity.getString(R.string.tab_file)
                // A missing meetingId is passed as an empty string.
                activity.fileViewModel.loadMeetingDetail(
                    activity.intent.getStringExtra(
                        "meetingId"
                    ) ?: ""
                )
                // The role extra and, for visitors, tempUserId must be present or the !! asserts
                // throw NullPointerException; any other role uses the logged-in account's id.
                if (activity.intent.getStringExtra("role")!! == "visitor") {
                    activity.fileViewModel.setUserId(
                        activity.intent.getStringExtra(
                            "tempUserId"
                        )!!
                    )
                } else {
                    activity.fileViewModel.setUserId(
                        AccountController.instance.getUserInfo2().id
                    )
                }
            } else if (tab.position == 1) {
                tv.text = activity.getString(R.string.tab_chat)
            } else if (tab.position == 0) {
                tv.text = activity.getString(R.string.meeting_page)
            }
            tv.setTextColor(activity.resources.getColor(R.color.blue_195BF9))
            redPointerImg.visibility = View.GONE
            // The tab's previous custom view is dropped and replaced by the freshly styled one.
            tab.customView = null
            tab.customView = inflate
        }
    }

}
