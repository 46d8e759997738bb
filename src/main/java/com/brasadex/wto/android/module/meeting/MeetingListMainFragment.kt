/*
 * Paged list of current meetings that also starts a meeting when a room row is tapped. Pages come
 * from MeetingViewModel.loadMeetingNowList and return through meetingInfoList, and each list
 * carries its page number on its first item. Tapping a room makes MeetingRoomClickListener store
 * the meeting id as keyword and call joinMeeting. The join token then arrives here, the user logs
 * into the IM service, and MeetingSessionActivity opens with that keyword.
 */
package com.brasadex.wto.android.module.meeting

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.Observer
import com.brasadex.wto.android.R
import com.brasadex.wto.android.base.PagedListFragment
import com.brasadex.wto.android.bean.meeting.MeetingListInfo
import com.brasadex.wto.android.controller.AccountController
import com.brasadex.wto.android.dialog.LoadingDialog
import com.brasadex.wto.android.im.WtoIMManager
import com.brasadex.wto.android.module.meeting.begin.MeetingBeginViewModel
import com.brasadex.wto.android.module.meeting.session.MeetingSessionActivity
import com.lorvilia.cyberframe.utils.ViewModelDelegate

class MeetingListMainFragment : PagedListFragment() {
    private val meetingViewModel: MeetingViewModel by ViewModelDelegate(MeetingViewModel::class.java)
    internal val meetingBeginViewModel: MeetingBeginViewModel by ViewModelDelegate(MeetingBeginViewModel::class.java)
    /**
     * Read once, from the logged-in account, when the fragment is constructed; it is the id used
     * for the IM login.
     */
    private val userId = AccountController.getInstance().getUserInfo2().id
    fun getUserId(): String {
        return userId
    }

    /**
     * Meeting id of the last tapped room. It is set before joinMeeting so that it is ready when
     * the join token arrives.
     */
    private var keyword = ""
    fun getKeyword(): String {
        return keyword
    }

    fun setKeyword(keyword: String) {
        this.keyword = keyword
    }

    private val loadingDialog = LoadingDialog()
    override fun getEmptyMessage(): String {
        return getString(R.string.no_meeting)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Join errors from MeetingBeginViewModel show as a short toast with the error's message.
        meetingBeginViewModel.getError().observe(this, Observer {
            Toast.makeText(activity as Context, it.msg, Toast.LENGTH_SHORT).show()
        })
        meetingBeginViewModel.getJoinToken().observe(this, Observer {
            WtoIMManager.getInstance()
                .login2(
                    this.getUserId(),
                    it!!.userSig,
                    it.GroupId ?: "",
                    {
                        // 登录成功
                        context?.apply {
                            // The session starts only while the fragment still has a context; the
                            // loading flag is cleared either way.
                            MeetingSessionActivity.start(
                                this,
                                it.token,
                                getKeyword(),
                                it.GroupId ?: "",
                                it.userSig,
                                it.meetingRoomNo, it.closing, it.hostPanelId
                            )
                        }
                        meetingBeginViewModel.loading.value = false
                    }, {
                        // A failure shows connect_failed plus the error and also clears the join's
                        // loading flag.
                        tech.linjiang.pandora.util.Utils.toast(this.getString(R.string.connect_failed) + it)
                        meetingBeginViewModel.loading.value = false
                    })
        })
        meetingViewModel.loadingState.observe(this, Observer {
            if (it!!) {
                setLoadingState(true)
            }
        })
        meetingViewModel.errorLiveData.observe(this, Observer {
            finishLoading(true)
        })
        meetingViewModel.meetingInfoList.observe(this, Observer {
            // An empty list is treated as page 1.
            val page = if (it.size > 0) it[0].page else 1
            handleResult(page, it)
        })
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter.apply {
            // MeetingListTypeSelector picks one of the two binders for each row from its type
            // field.
            register(MeetingListInfo::class.java).to(
                MeetingInfoAdapter(MeetingDetailClickListener(this@MeetingListMainFragment),MeetingRoomClickListener(this@MeetingListMainFragment)),
                MeetingListAdapter2()).withClassLinker(MeetingListTypeSelector)
        }
        setCurrentPage(1)
    }


    override fun loadPage(page: Int) {
        meetingViewModel.loadMeetingNowList(page)
    }

    override fun getStartPage(): Int = 1
}
