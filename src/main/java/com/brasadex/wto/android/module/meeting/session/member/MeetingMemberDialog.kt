/*
 * Shows the meeting member list as a bottom sheet covering three quarters of the screen, with
 * pull-to-refresh, dismiss, settings and end-or-leave controls. Each control and each refresh is
 * forwarded to the MeetingMemberListener passed in, and data comes back through updateList, which
 * replaces the items and stops the refresh spinner. A refresh is requested on every resume, so the
 * list reloads whenever the dialog returns to the foreground.
 */
package com.brasadex.wto.android.module.meeting.session.member

import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.R
import com.brasadex.wto.android.bean.ListModel
import com.brasadex.wto.android.bean.meeting.MeetingAttendList
import com.brasadex.wto.android.dialog.BaseDialog
import com.scwang.smartrefresh.header.MaterialHeader
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * A meetingRole of "visitor" hides both action buttons; any other role keeps them.
 */
class MeetingMemberDialog(private val meetingRole: String, val onRefreshListener: MeetingMemberListener) : BaseDialog() {
    /**
     * listModel owns the multi-type adapter shared by the RecyclerView and updateList.
     */
    private val listModel = ListModel()
    private var refreshLayout: SmartRefreshLayout? = null

    override fun getLayoutId(): Int = R.layout.dialog_meeting_member


    override fun getFooterLayoutId(): Int {
        return 0
    }

    override fun getMessage(): CharSequence {
        return ""
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Views are wired only when a context exists; otherwise the base dialog is returned
        // without any of this setup.
        return if (context != null) {
            val dialog = super.onCreateDialog(savedInstanceState)
            // The content fills the window here, and the window itself is sized later in onStart.
            container.contentLayout?.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
            container.contentLayout?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
            val listMembers = container.contentLayout?.findViewById<RecyclerView>(R.id.listMembers)
            val back = container.contentLayout?.findViewById<ImageView>(R.id.dismiss)
            back?.setOnClickListener(MeetingMemberDismissClickListener(this))
            val tvMeetingSetting = container.contentLayout?.findViewById<TextView>(R.id.tvMeetingSetting)
            // Settings taps go through ThrottleClickListener with an interval of 1000, so only
            // non-rapid taps reach onTopAction.
            tvMeetingSetting?.setOnClickListener(ThrottleClickListener(this,1000))
            val tvMeetingEndOrLeave = container.contentLayout?.findViewById<TextView>(R.id.tvMeetingEndOrLeave)
            tvMeetingEndOrLeave?.setOnClickListener(MeetingMemberActionClickListener(this))
            if (meetingRole == "visitor") {
                tvMeetingSetting?.visibility = View.GONE
                tvMeetingEndOrLeave?.visibility = View.GONE
            }
            refreshLayout = container.contentLayout?.findViewById(R.id.refreshMembers)
            // The list mixes attendees, plain String section titles and temporary attendees, and
            // each is drawn by the binder registered for its class.
            listModel.adapter.apply {
                register(MeetingAttendList.MeetingAttend::class.java, MeetingAttendAdapter())
                register(String::class.java, TitleAdapter())
                register(MeetingAttendList.TempAttend::class.java, TempAttendAdapter())
            }
            listMembers?.layoutManager = LinearLayoutManager(context ?: throw NullPointerException())
            listMembers?.adapter = listModel.adapter
            // Only pull-down refresh is used, so load-more is turned off.
            refreshLayout?.setEnableLoadMore(false)
            refreshLayout?.setDragRate(1f)
            val primaryColor = ContextCompat.getColor(context ?: throw NullPointerException(), R.color.colorPrimary)
            refreshLayout?.setRefreshHeader(MaterialHeader(context ?:throw NullPointerException()).setColorSchemeColors(primaryColor))
            refreshLayout?.setOnRefreshListener(MeetingMemberRefreshListener(this))
            dialog
        } else {
            super.onCreateDialog(savedInstanceState)
        }
    }

    override fun useFullScreenTheme(): Boolean {
        return true
    }

    override fun getDialogTag(): String = "MeetingMemberDialog"

    override fun getTitle(): String {
        return ""
    }

    override fun onResume() {
        onRefreshListener.onRefresh()
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        // Clears the window background so only the layout's own content is drawn.
        if (dialog != null && dialog!!.window != null) {
            dialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        }
        val dialog = dialog
        if (dialog != null) {
            dialog.window?.attributes?.gravity = Gravity.BOTTOM
            val dm = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(dm)
            val width = dm.widthPixels
            val height = dm.heightPixels
            // The sheet takes the full screen width and 75% of its height, truncated by toInt; for
            // example, 1920 px tall gives 1440.
            dialog.window?.setLayout(width, (height.toDouble() * 0.75).toInt())
        }
    }

    /**
     * Replaces all items at once and ends any running refresh; the list may mix MeetingAttend,
     * TempAttend and String titles.
     */
    fun updateList(list: List<Any>) {
        listModel.setItems(list)
        refreshLayout?.finishRefresh()
    }

    /**
     * onTopAction serves settings and onBottomAction serves end-or-leave, while onRefresh serves
     * both pull-down and every resume.
     */
    interface MeetingMemberListener {
        fun onTopAction()
        fun onBottomAction()
        fun onRefresh()
    }

}
