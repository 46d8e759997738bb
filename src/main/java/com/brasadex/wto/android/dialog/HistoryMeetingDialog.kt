/*
 * Shows a non-cancelable dialog listing the strings in identicalList, with two buttons whose
 * listeners receive this dialog. Callers open it through showIfNotShown, which skips duplicates by
 * tag; onCreateDialog builds the list, onStart sizes the window, and onDestroy releases the view
 * model. getChooseListener exposes the callback passed to the constructor.
 */
package com.brasadex.wto.android.dialog

import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.AppContext
import com.brasadex.wto.android.R
import com.brasadex.wto.android.bean.ListModel
import com.brasadex.wto.android.module.meeting.MeetingListDialogFragment
import com.brasadex.wto.android.module.meeting.MeetingViewModel
import com.brasadex.wto.android.module.meeting.book.FileAdapter
import com.brasadex.wto.android.widget.WtoEmptyView
import com.lorvilia.cyberframe.utils.DisplayUtils
import com.lorvilia.cyberframe.utils.ViewModelDelegate

class HistoryMeetingDialog(
    private val mToChoose: HistoryChooseCallback,
    private val identicalList: List<String>): DialogFragment() {

    private val meetingViewModel: MeetingViewModel by ViewModelDelegate(MeetingViewModel::class.java)
    private var meetingListFragment: MeetingListDialogFragment? = null

    /**
     * A null manager does nothing, and a fragment already added under this tag blocks a second
     * copy.
     */
    fun showIfNotShown(fragmentManager: FragmentManager?) {
        fragmentManager ?: return

        if (fragmentManager.findFragmentByTag(getDialogTag()) != null) return

        super.show(fragmentManager, getDialogTag())
    }


    /**
     * Builds the content from dialog_normal_layout when a context exists; each view lookup is
     * null-safe, so a missing id just skips that step.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return if (context != null) {
            AppCompatDialog(context!!).apply {
                setContentView(R.layout.dialog_normal_layout)

                val listView = findViewById<RecyclerView>(R.id.meeting_list_id)
                findViewById<TextView>(R.id.normal_dialog_title_view)?.text =
                    AppContext.getInstance().getString(R.string.upload_meeting_record_title)
                val rightHalfButton = findViewById<TextView>(R.id.tv_cancel)
                val emptyView = findViewById<WtoEmptyView>(R.id.empty_view)
                val leftHalfButton = findViewById<TextView>(R.id.left_half_button_view)

                leftHalfButton?.setOnClickListener(FirstButtonClickListener(this@HistoryMeetingDialog))
                rightHalfButton?.setOnClickListener(SecondButtonClickListener(this@HistoryMeetingDialog))
                // The empty view starts hidden, even when identicalList is empty.
                emptyView?.visibility = View.GONE
                val model = ListModel()
                listView?.apply {
                    layoutManager = LinearLayoutManager(this@HistoryMeetingDialog.context)
                    adapter = model.adapter
                }
                // FileAdapter is registered for String items before setItems passes identicalList
                // in, so each string gets a row.
                model.adapter.register(String::class.java, FileAdapter(NoOpFileSelectCallback()))
                model.setItems(identicalList)
            }
        } else {
            super.onCreateDialog(savedInstanceState)
        }
    }

    /**
     * Releases the view model when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        meetingViewModel.release()
        meetingListFragment?.let { fragment ->
            fragmentManager?.beginTransaction()?.apply {
                remove(fragment)
                commit()
            }
        }
    }

    /**
     * Setting isCancelable to false stops back presses and outside taps from closing the dialog,
     * leaving only the buttons.
     */
    override fun onStart() {
        super.onStart()
        isCancelable = false
        dialog?.window?.setBackgroundDrawableResource(R.color.colorTransparent)
        if (dialog != null) {
            var width: Int
            val dm = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(dm)
            // Width is the screen width less 16dp on each side: if dp2px gives 48 for 16 on a
            // 1080px screen, 1080 - 96 = 984px.
            width = (dm.widthPixels - DisplayUtils.dp2px(context, 16) * 2).toInt()
            dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    fun getDialogTag(): String = "HistoryMeetingDialog"

    fun getChooseListener() = mToChoose
    interface HistoryChooseCallback{
        fun onConfirm()
        fun onCancel()
    }
}
