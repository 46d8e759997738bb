/*
 * Dialog that hosts a MeetingListDialogFragment and watches the meeting view model's enter result.
 * onCreateDialog inflates the layout and finds the embedded fragment, onCreateView hands the
 * constructor ids to the view model and starts observing, and a result of any value closes the
 * dialog through MeetingEnterObserver. onDestroy releases the view model and removes the embedded
 * fragment.
 */
package com.brasadex.wto.android.dialog

import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.brasadex.wto.android.R
import com.brasadex.wto.android.module.meeting.MeetingListDialogFragment
import com.brasadex.wto.android.module.meeting.MeetingViewModel
import com.lorvilia.cyberframe.utils.DisplayUtils
import com.lorvilia.cyberframe.utils.ViewModelDelegate

class MeetingListDialog(private val panelId: String, private val pushId: String): DialogFragment() {
    private val meetingViewModel: MeetingViewModel by ViewModelDelegate(MeetingViewModel::class.java, true)
    private var meetingListFragment: MeetingListDialogFragment? = null

    /**
     * Ignores a null manager and returns when a fragment with this tag is already added, so
     * repeated calls show one dialog.
     */
    fun showIfNotShown(fragmentManager: FragmentManager?) {
        fragmentManager ?: return

        if (fragmentManager.findFragmentByTag(getDialogTag()) != null) return

        super.show(fragmentManager, getDialogTag())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return if (context != null) {
            AppCompatDialog(context!!).apply {
                setContentView(R.layout.dialog_meeting_list_layout)
                val closeButton = findViewById<TextView>(R.id.tv_cancel)
                closeButton?.setOnClickListener(MeetingListCloseListener(this@MeetingListDialog))

                // Looked up after setContentView, in the manager this fragment belongs to; the
                // cast yields null when no fragment has that id.
                meetingListFragment = fragmentManager?.findFragmentById(R.id.meeting_list_dialog_frag) as MeetingListDialogFragment?
            }
        } else {
            super.onCreateDialog(savedInstanceState)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Copies panelId into the view model's hostId and pushId into its panelId before
        // observing; the observer is tied to this fragment's lifecycle.
        meetingViewModel.hostId = panelId
        meetingViewModel.panelId = pushId
        meetingViewModel.getEnterMeetingResult().observe(this, MeetingEnterObserver(this@MeetingListDialog))

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        meetingViewModel.release()
        // The embedded fragment is removed from the manager so it does not stay there after the
        // dialog is destroyed.
        meetingListFragment?.let { fragment ->
            fragmentManager?.beginTransaction()?.apply {
                remove(fragment)
                commit()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setBackgroundDrawableResource(R.color.colorTransparent)
        if (dialog != null) {
            var width: Int
            val dm = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(dm)
            // The window takes the screen width less two 16dp margins and wraps its content
            // height.
            width = (dm.widthPixels - DisplayUtils.dp2px(context, 16) * 2).toInt()
            dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    fun getDialogTag(): String = "MeetingListDialog"
}
