/*
 * Fills the meeting detail screen from each MeetingDetailResult it receives. It first copies the
 * room number, password and id onto the activity so later join and session steps can use them. It
 * then writes the text fields and builds a member summary. Last, it sets the begin button's
 * enabled state, colours and label and the control panel's visibility from the meeting status.
 * Each result rewrites these views, so a newer result replaces the older one.
 */
package com.brasadex.wto.android.module.meeting.detail

import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.Observer
import com.brasadex.wto.android.R
import com.brasadex.wto.android.WtoApp
import com.brasadex.wto.android.bean.meeting.MeetingDetailResult
import com.google.android.material.button.MaterialButton
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.textColor

internal class MeetingDetailBinder(private val activity: NewMeetingDetailActivity) : Observer<MeetingDetailResult> {
    override fun onChanged(result: MeetingDetailResult) {
        // MeetingRefreshObserver passes owner and place to joinMeeting, and MeetingSessionObserver
        // passes title to the session screen, so both read the values of the latest result.
        activity.owner = result.meeting.meetingRoomNo
        activity.place = result.meeting.meetingPassword
        activity.title = result.meeting.id

        activity.findViewById<TextView>(R.id.tvMeetingTheme).text = result.meeting.meetingTheme
        activity.findViewById<TextView>(R.id.ivMeetingTime).text = result.meeting.beginTime
        activity.findViewById<TextView>(R.id.tvMetinglenth).text = WtoApp.helper.application.getString(R.string.meeting_meetingLength2,result.meeting.meetingDuration)
        activity.findViewById<TextView>(R.id.meetingPlace).text = result.meeting.panel.title
        // A null or empty address falls back to the default remarks text. The content on the next
        // line falls back only when it is null, so empty content shows blank.
        activity.findViewById<TextView>(R.id.meetingPlaceAddress).text = result.meeting.panel.address.takeIf { !TextUtils.isEmpty(it) } ?: WtoApp.helper.application.getString(R.string.meeting_default_remarks)
        activity.findViewById<TextView>(R.id.meetingRemarks).text = result.meeting.content ?: WtoApp.helper.application.getString(R.string.meeting_default_remarks)
        activity.findViewById<TextView>(R.id.tvMeetingFliel).text = "${result.files.size}"
        activity.findViewById<TextView>(R.id.tvMeetingPsw).text = result.meeting.meetingPassword
        activity.findViewById<TextView>(R.id.tvMeetingNum).text = result.meeting.meetingRoomNo

        // One member shows the name, and two show "A <aid> B". More show the prefix, the first two
        // names, the etc text and the total, e.g. five members give "<meetingmember> A <aid>
        // B<etc> 5 <people>". The space after the prefix is left out when that string is empty,
        // and zero members show "0".
        val member = if (result.members.size == 1) {
            result.members[0].name
        } else if (result.members.size == 2) {
            "${result.members[0].name} ${activity.getString(R.string.aid)} ${result.members[1].name}"
        } else if (result.members.size > 2) {
            "${activity.getString(R.string.meetingmember)}${if (TextUtils.isEmpty(activity.getString(R.string.meetingmember))) "" else " "}${result.members[0].name} ${activity.getString(R.string.aid)} ${result.members[1].name}${activity.getString(R.string.etc)} ${result.members.size} ${activity.getString(R.string.people)}"
        } else {
            "${result.members.size}"
        }
        activity.findViewById<TextView>(R.id.tvMeetingMember).text = member
        // Only status "1" enables the button; every other status leaves it disabled with the
        // status label set below.
        activity.findViewById<Button>(R.id.btnBegin).isEnabled = result.meeting.status.equals("1")
        // Non-"1" statuses grey the button with their label; status "1" gives the layout's button
        // look back.
        if(!result.meeting.status.equals("1")){
            // The disabled look uses textColorSwitch composited over itself for the background and
            // btnBackgroundColor for the text.
            val color = ColorUtils.compositeColors(
                    ContextCompat.getColor(activity,R.color.textColorSwitch),
                    ContextCompat.getColor(activity,R.color.textColorSwitch)
            )
            activity.findViewById<MaterialButton>(R.id.btnBegin).backgroundColor = color
            activity.findViewById<MaterialButton>(R.id.btnBegin).textColor = ContextCompat.getColor(activity,R.color.btnBackgroundColor)
            // Each non-"1" branch hides btnAudit, while the status "1" branch leaves btnAudit's
            // visibility as it was.
            if (result.meeting.status.equals("0")){
                activity.findViewById<Button>(R.id.btnBegin).text=activity.getString(R.string.meeting_about_to_start)
                activity.findViewById<Button>(R.id.btnAudit).visibility=View.GONE
            }else if (result.meeting.status.equals("4")){
                activity.findViewById<Button>(R.id.btnBegin).text=activity.getString(R.string.meeting_audit_failed)
                activity.findViewById<Button>(R.id.btnAudit).visibility=View.GONE
            }else {
                activity.findViewById<Button>(R.id.btnAudit).visibility=View.GONE
                activity.findViewById<Button>(R.id.btnBegin).text=activity.getString(R.string.meeting_will_start)
            }
        } else {
            // Colours and label are set here so that a result moving to status "1" replaces the
            // disabled look an earlier result applied.
            activity.findViewById<MaterialButton>(R.id.btnBegin).backgroundColor = ContextCompat.getColor(activity, R.color.colorPrimary)
            activity.findViewById<MaterialButton>(R.id.btnBegin).textColor = ContextCompat.getColor(activity, R.color.white)
            activity.findViewById<Button>(R.id.btnBegin).text = activity.getString(R.string.mt_begin_meeting)
        }
        // The control panel is hidden for status "2" and "4"
        val vis = result.meeting?.status == "2" || result.meeting?.status == "4"
        // Both branches set visibility, so a status change between results shows or hides the
        // panel again.
        if (!vis) {
            activity.findViewById<ConstraintLayout>(R.id.clControl4).visibility=View.VISIBLE
        } else {
            activity.findViewById<ConstraintLayout>(R.id.clControl4).visibility=View.GONE
        }
    }
}
