package com.brasadex.wto.android.dialog.program

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.brasadex.wto.android.R
import com.brasadex.wto.android.bean.meeting.MeetingDetailResult
import com.brasadex.wto.android.dialog.BaseDialog

/**
 * Edits one agenda entry's time and content. An agendaIndex at or past agenda.size starts with
 * empty fields.
 */
@Suppress("UNCHECKED_CAST")
class ProgramModifyDialog(

    internal val meetingDetail: MeetingDetailResult,
    internal val agendaIndex: Int,
    internal val listener: ProgramModifyListener

) : BaseDialog() {

    private var `_$_findViewCache`: HashMap<Any, Any>? = null

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Without a context the fields and buttons can't be wired, so only the base dialog is
        // returned.
        if (context == null) return super.onCreateDialog(savedInstanceState)

        val dialog = super.onCreateDialog(savedInstanceState)

        //content
        val contentInput = container.contentLayout?.findViewById(R.id.input_content) as EditText?
        val timeView = container.contentLayout?.findViewById(R.id.meeting_time) as TextView?
        timeView?.setHint(R.string.hint_time)
        contentInput?.setHint(R.string.hint_content)
        // TYPE_NULL keeps the soft keyboard away. The time is chosen through the focus listener's
        // picker instead.
        timeView?.inputType = EditorInfo.TYPE_NULL

        //update
        if (agendaIndex < meetingDetail.agenda.size) {
            // The stored timePoint is shown as is. The picker later reads it as "HH:mm" after the
            // meeting date.
            timeView?.text = meetingDetail.agenda[agendaIndex].timePoint
            val content = meetingDetail.agenda[agendaIndex].content
            contentInput?.setText(content.toCharArray(), 0, content.length)
        }

        // Keeps the "yyyy-MM-dd" part of a "yyyy-MM-dd HH:mm:ss" beginTime. beginTime needs at
        // least 10 characters, or this throws.
        val meetingDate = meetingDetail.meeting.beginTime.subSequence(0, 10).toString()

        //time
        timeView?.setOnFocusChangeListener(TimeFocusListener(this, meetingDate, timeView))

        //save
        (container.bottomLayout?.findViewById(R.id.text_positive) as Button?)
            ?.setOnClickListener(ProgramSaveClickListener(this, timeView, contentInput))

        //close
        (container.bottomLayout?.findViewById(R.id.text_negative) as TextView?)
            ?.setOnClickListener(ProgramCloseClickListener(this))

        return dialog
    }

    override fun getTitle(): String {
        return getString(R.string.title_modify_agenda)
    }

    override fun getMessage(): String {
        return getString(R.string.tip_modify_agenda)
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_schedule_content
    }

    override fun getFooterLayoutId(): Int {
        return R.layout.dialog_multi_button
    }

    override fun getDialogTag(): String {
        return "ProgramModifyDialog"
    }

    override fun onDestroyView() {
        super.onDestroyView()

        clearCachedViews()
    }

    /**
     * Receives the entered time and content. The save listener calls it only when both are
     * non-empty.
     */
    interface ProgramModifyListener {

        fun onConfirm(time: String, content: String)
    }
}
