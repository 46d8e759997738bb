/*
 * Shows a dialog listing the user's past meetings in a RecyclerView, with the whole view built by
 * hand in onCreateDialog. The list is filled by observing BookViewModel.historyLiveData through a
 * MeetingListObserver that gets the empty view, the list and the ListModel. The load is started
 * with loadMeetingsByUser only after the observer and the item adapter are in place. onStart sizes
 * the window to the screen width minus side margins, and showIfAbsent uses a fixed tag so a second
 * copy is not stacked. MeetingViewModel is released when the fragment is destroyed.
 */
package com.brasadex.wto.android.dialog

import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.R
import com.brasadex.wto.android.bean.ListModel
import com.brasadex.wto.android.bean.meeting.HistoryMeetingResult
import com.brasadex.wto.android.module.meeting.MeetingListDialogFragment
import com.brasadex.wto.android.module.meeting.MeetingViewModel
import com.brasadex.wto.android.module.meeting.book.BookViewModel
import com.brasadex.wto.android.module.meeting.book.HistoryMeetingAdapter
import com.brasadex.wto.android.module.meeting.book.add.AddMemberViewModel
import com.brasadex.wto.android.widget.WtoEmptyView
import com.lorvilia.cyberframe.utils.DisplayUtils
import com.lorvilia.cyberframe.utils.ViewModelDelegate

class HistoryMeetingDialog2 : DialogFragment() {

    private val meetingViewModel: MeetingViewModel by ViewModelDelegate(MeetingViewModel::class.java)

    internal val bookViewModel: BookViewModel by ViewModelDelegate(BookViewModel::class.java, true)

    internal val addMemberViewModel: AddMemberViewModel by ViewModelDelegate(AddMemberViewModel::class.java)

    private var meetingListFragment: MeetingListDialogFragment? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without an attached context this falls back to the plain DialogFragment dialog, which
        // has none of the list setup below.
        if (context != null) {
            val dialog = AppCompatDialog(context!!).apply {
                setContentView(R.layout.dlg_history_meeting)

                val recyclerView = findViewById<RecyclerView>(R.id.dhmRv)
                val closeTextView = findViewById<TextView>(R.id.dhmCloseTv)
                val emptyView = findViewById<WtoEmptyView>(R.id.dhmEmptyView)
                val headerLayout = findViewById<View>(R.id.dhmHeaderLayout)
                val headerTextView = findViewById<TextView>(R.id.dhmHeaderTv)

                // The header row and its text are hidden in this dialog. Each lookup uses safe
                // calls because findViewById on the dialog may return null.
                headerLayout?.visibility = View.GONE
                headerTextView?.visibility = View.GONE
                closeTextView?.setOnClickListener(CloseClickListener(this@HistoryMeetingDialog2))

                val listModel = ListModel()

                recyclerView?.layoutManager = LinearLayoutManager(this@HistoryMeetingDialog2.context)
                recyclerView?.adapter = listModel.adapter

                // The fragment is the lifecycle owner, so list updates stop once the fragment is
                // destroyed.
                bookViewModel.historyLiveData.observe(
                    this@HistoryMeetingDialog2,
                    MeetingListObserver(
                        emptyView,
                        recyclerView,
                        listModel
                    )
                )

                // HistoryMeetingResult items are rendered by HistoryMeetingAdapter, and its clicks
                // go to HistoryItemClickListener with this fragment. This is registered before the
                // load below, so results that arrive have a renderer.
                listModel.adapter.register(
                    HistoryMeetingResult::class.java,
                    HistoryMeetingAdapter(HistoryItemClickListener(this@HistoryMeetingDialog2))
                )

                // The fetch starts only after the observer is attached, and results come back
                // through historyLiveData.
                bookViewModel.loadMeetingsByUser()
            }

            return dialog
        }
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()

        meetingViewModel.release()
        // The list fragment is removed from the fragment manager only when the field is set and a
        // manager is still reachable.
        meetingListFragment?.let {
            fragmentManager?.beginTransaction()?.let { trans ->
                trans.remove(it)
                trans.commit()
            }
        }
    }

    /**
     * show and the lookup in showIfAbsent both use this tag, so the two must agree on it.
     */
    fun getDialogTag(): String {
        return "HistoryMeetingDialog"
    }

    override fun onStart() {
        super.onStart()

        // Window setup runs in onStart, after the dialog has been created, so the dialog window is
        // available here.
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_kit_dig)
        if (dialog != null) {
            val dm = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(dm)
            // Screen width minus a 16dp margin on each side
            val width = (dm.widthPixels - DisplayUtils.dp2px(context, 16) * 2).toInt()
            // For example, a 1080 px wide screen where dp2px(16) gives 48 ends up with a 984 px
            // wide window, and the height wraps the content.
            dialog?.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Returns without showing when there is no manager or a fragment with this tag already exists,
     * so repeated calls do not open duplicates.
     */
    fun showIfAbsent(manager: FragmentManager?) {
        if (manager == null) return
        if (manager.findFragmentByTag(getDialogTag()) != null) return
        super.show(manager, getDialogTag())
    }
}
