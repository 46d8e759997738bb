/*
 * Paged meeting list used to choose a meeting to start. Pages come from
 * MeetingViewModel.loadMeetingList and arrive through its meetingList LiveData, while selection
 * and joining go through the shared MeetingBeginViewModel. Selecting a meeting writes its id to
 * selectedMeetingId, and that LiveData's observer copies the id into keyword. When a join token
 * arrives, the fragment logs into the IM service, then opens MeetingSessionActivity with that
 * keyword, or shows a toast if login fails.
 */
package com.brasadex.wto.android.module.meeting

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.brasadex.wto.android.R
import com.brasadex.wto.android.bean.Pagination
import com.brasadex.wto.android.base.PagedListFragment
import com.brasadex.wto.android.bean.meeting.MeetingList
import com.brasadex.wto.android.controller.AccountController
import com.brasadex.wto.android.im.WtoIMManager
import com.brasadex.wto.android.module.meeting.begin.MeetingBeginViewModel
import com.brasadex.wto.android.module.meeting.session.MeetingSessionActivity
import com.brasadex.wto.android.dialog.LoadingDialog
import com.lorvilia.cyberframe.utils.ViewModelDelegate

class MeetingListFragment : PagedListFragment() {
    private val meetingViewModel: MeetingViewModel by ViewModelDelegate(MeetingViewModel::class.java)
    internal val meetingBeginViewModel: MeetingBeginViewModel by ViewModelDelegate(MeetingBeginViewModel::class.java)
    private var keyword = ""
    private val loadingDialog = LoadingDialog()

    /**
     * The current selection, or an empty string when nothing is selected.
     */
    internal val selectedMeetingId get() = meetingBeginViewModel.selectedMeetingId.value ?: ""

    /**
     * Writing the id here triggers the selectedMeetingId observer in onCreate, which stores it as
     * keyword for the session start.
     */
    internal fun selectMeeting(id: String) {
        meetingBeginViewModel.selectedMeetingId.value = id
    }

    /** Names LoadingObserver and MeetingListDataObserver call. */
    internal fun updateLoadingState(loading: Boolean) = setLoadingState(loading)

    internal fun updateMeetingList(page: Pagination, data: List<Any>) = onPageLoaded(page, data)
    override fun getEmptyMessage(): String {
        return getString(R.string.no_meeting)
    }

    override fun getStartPage(): Int {
        return 1
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        meetingViewModel.meetingList.observe(this, Observer {
            // Null data is skipped. The list is its own pagination.
            if (it != null) {
                onPageLoaded(it, it.list)
            }
        })
        meetingViewModel.loadingState.observe(this, Observer {
            if (it!!) {
                setLoadingState(true)
            }
        })
        meetingViewModel.errorLiveData.observe(this, Observer {
            finishLoading(true)
        })
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // MeetingListReslut rows are bound by MeetingListAdapter, which gets this fragment through
        // its item-click and select listeners.
        adapter.register(MeetingList.MeetingListReslut::class.java,
            MeetingListAdapter(MeetingItemClickListener(this), MeetingSelectListener(this)))
        meetingBeginViewModel.getError().observe(this, Observer {
        })
        meetingBeginViewModel.getMeetingDetail().observe(this, MeetingDetailObserver(this))
        meetingBeginViewModel.selectedMeetingId.observe(this, Observer {
            // Empty ids are ignored, so clearing the selection keeps the keyword stored before.
            if (!TextUtils.isEmpty(it)) {
                keyword = it!!
            }
        })
        meetingBeginViewModel.getJoinToken().observe(this, Observer {
            try {
                // GroupId falls back to an empty string for both the IM login and the session
                // start. userSig, token, room number, closing and host panel id are passed from
                // the token as they are.
                WtoIMManager.getInstance()
                    .login2(AccountController.getInstance().getUserInfo2().id, it!!.userSig, it.GroupId ?: "", {
                        // 登录成功
                        MeetingSessionActivity.start(
                            activity as FragmentActivity,
                            it.token,
                            keyword,
                            it.GroupId ?: "",
                            it.userSig,
                            it.meetingRoomNo, it.closing, it.hostPanelId
                        )
                    }, {
                        // A login failure shows connect_failed followed by the error value.
                        Toast.makeText(
                            activity as Context,
                            this.getString(R.string.connect_failed) + it,
                            Toast.LENGTH_LONG
                        ).show()
                    })
            } catch (e: Exception) {
                // Any exception from the login path ends in the same toast. The toast has its own
                // try because casting a null activity to Context throws once the fragment is
                // detached.
                try {
                    Toast.makeText(
                        activity as Context,
                        this.getString(R.string.connect_failed) + it,
                        Toast.LENGTH_LONG
                    ).show()
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }
                e.printStackTrace()
            }
        })
    }

    override fun loadPage(page: Int) {
        meetingViewModel.loadMeetingList(page)
    }
}
