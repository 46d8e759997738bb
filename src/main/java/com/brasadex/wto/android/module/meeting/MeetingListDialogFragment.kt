/*
 * Paged meeting list in a dialog-style fragment, fed by MeetingViewModel: loadPage asks the view
 * model for a page, and the fragment renders what dialogMeetingList, loadingState and listError
 * emit. MeetingItemTypeResolver splits MeetingListInfo rows between two binders, and item and join
 * clicks go to listeners that hold this fragment. A DialogRefreshRunnable runs on a new thread at
 * creation and again whenever refreshEvent emits true. loadingDialogState drives requestData,
 * which shows or hides a LoadingDialog.
 */
package com.brasadex.wto.android.module.meeting

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.lifecycle.Observer
import com.brasadex.wto.android.R
import com.brasadex.wto.android.base.PagedListFragment
import com.brasadex.wto.android.bean.meeting.MeetingListInfo
import com.brasadex.wto.android.controller.AccountController
import com.brasadex.wto.android.dialog.LoadingDialog
import com.lorvilia.cyberframe.utils.ViewModelDelegate

class MeetingListDialogFragment : PagedListFragment() {
    internal val meetingViewModel: MeetingViewModel by ViewModelDelegate(MeetingViewModel::class.java, true)
    private val userId = AccountController.getInstance().getUserInfo2().id
    private var keyword = ""
    private val loadingDialog = LoadingDialog()
    override fun getEmptyMessage(): String {
        return getString(R.string.no_meeting)
    }

    internal var loading = false
    /**
     * Acts only when the requested state differs from the current one, so a repeated true does not
     * show the dialog twice and a repeated false does not dismiss it again.
     */
    fun requestData(loading: Boolean) {
        if (loading != this.loading) {
            if (loading) {
                showLoadingDialog()
            } else {
                hideLoadingDialog()
            }
            this.loading = loading
        }
    }
    fun hideLoadingDialog() {
        loadingDialog.dismiss()
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        meetingViewModel.loadingDialogState.observe(this, Observer {
            requestData(it)
        })
        meetingViewModel.loadingState.observe(this, Observer {
            // Only a true value changes the list state here; false is ignored.
            if(it!!){
                setLoadingState(true)
            }
        })
        meetingViewModel.listError.observe(this, Observer {
            finishLoading(true)
        })
        meetingViewModel.dialogMeetingList.observe(this, Observer {
            // The page number travels on the items: a list whose first item has page 3 is handled
            // as page 3, and an empty list as page 1.
            val page = if (it.size > 0) it[0].page else 1
            handleResult(page, it)
        })
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter.apply {
            register(MeetingListInfo::class.java).to(MeetingInfoAdapter(DialogItemClickListener(this@MeetingListDialogFragment),DialogJoinClickListener(this@MeetingListDialogFragment)),
                MeetingListAdapter2()).withClassLinker(MeetingItemTypeResolver)
        }
        meetingViewModel.refreshEvent.observe(this, Observer {
            it.let {
                if(it!!){
                    Thread(DialogRefreshRunnable(this)).start()
                }
            }
        })
        Thread(DialogRefreshRunnable(this)).start()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }
    public fun showLoadingDialog(){
        loadingDialog.showDialog(fragmentManager)
    }
    override fun loadPage(page: Int) {
        meetingViewModel.loadDialogMeetings(page)
    }

    override fun getStartPage(): Int = 1
}
