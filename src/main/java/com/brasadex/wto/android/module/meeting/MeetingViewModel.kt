/*
 * A meeting-screen view model that starts meetingController requests and hands each result to its
 * own observer, keeping every subscription through addDisposable. Results and UI states are
 * published through MutableLiveData fields, and an RxBus refresh event sets refreshLiveData. The
 * later getters and one-line functions give the panel meeting dialog its own names for existing
 * fields and loaders.
 */
package com.brasadex.wto.android.module.meeting

import androidx.lifecycle.MutableLiveData
import com.brasadex.wto.android.bean.ExperienceData
import com.brasadex.wto.android.bean.event.RefreshMeetingListEvent
import com.brasadex.wto.android.bean.meeting.MeetingDetail
import com.brasadex.wto.android.bean.meeting.MeetingList
import com.brasadex.wto.android.bean.meeting.MeetingListInfo
import com.brasadex.wto.android.bean.meeting.MeetingMember
import com.brasadex.wto.android.meeting.MeetingRepository
import com.lorvilia.cyberframe.utils.RxBus

class MeetingViewModel : JoinMeetingViewModel() {

    val meetingDetails = MutableLiveData<List<MeetingDetail>>()
    private val memberListState = MutableLiveData<MemberBean>()

    val meetingList = MutableLiveData<MeetingList>()
    val refreshLiveData = MutableLiveData<Boolean>()
    val meetingInfoList = MutableLiveData<List<MeetingListInfo>>()
    val pagedMeetingInfoList = MutableLiveData<List<MeetingListInfo>>()
    var hostId = ""
    var panelId = ""
    private val meetingRepository = MeetingRepository()
    val experienceList = MutableLiveData<List<ExperienceData>>()
    var expandLiveData = MutableLiveData<Boolean>()
        private set
    private val members = arrayListOf<MeetingMember>()

    init {
        // Each RefreshMeetingListEvent sets refreshLiveData through setValue, which LiveData
        // allows only on the main thread.
        addDisposable(RxBus.INSTANCE.toObservable<RefreshMeetingListEvent>().subscribe(RefreshEventConsumer(this)))
    }

    /**
     * 加载会议数据
     **/
    fun loadMeetingList(pageNum: Int) {
        timber.log.Timber.d("pageNum" + pageNum)
        addDisposable(
            meetingController.fetchMeetingList(pageNum).subscribeWith(MeetingListObserver3(this))
        )
    }

    fun resetExpandLiveData() {
        // Replaces the instance rather than its value, so observers of the old instance stop
        // getting values and callers must observe expandLiveData again after a reset.
        expandLiveData = MutableLiveData()
    }

    /** Callers' name for resetExpandLiveData, when their dialog goes. */
    fun release() = resetExpandLiveData()

    /**
     * 加载正在进行的会议
     */
    fun loadMeetingNowList(pageNum: Int) {
        addDisposable(
            meetingController.fetchNowMeetings(pageNum).subscribeWith(MeetingNowListObserver(this))
        )
    }

    fun loadExperienceData() {
        addDisposable(
            meetingController.fetchExperienceData().subscribeWith(ExperienceListObserver(this))
        )
    }

    /**
     * hostId and panelId are read when this is called, so they must be assigned first.
     */
    fun sendMeetingMsg(meetingId: String, meetingNo: String, meetingPwd: String) {
        addDisposable(
            meetingController.bindPushDevice(meetingId, hostId, panelId, meetingNo, meetingPwd).subscribeWith(
                JoinSuccessObserver(this))
        )
    }

    /**
     * 加载正在进行的会议
     */
    fun loadMeetingNowData(pageNum: Int) {
        addDisposable(
            meetingController.fetchNowMeetings(pageNum).subscribeWith(MeetingNowDataObserver(this))
        )
    }

    fun updateMemberState(expand: Boolean) {
        // With more than five members, collapsed shows the first five and expanded shows all, both
        // with canExpand true. For example, 8 members with expand false gives 5 shown and
        // canExpand true, and 5 or fewer members always shows all with canExpand false.
        memberListState.value = if (members.size > 5) {
            if (!expand) {
                MemberBean(members.subList(0, 5), true)
            } else {
                MemberBean(members, true)
            }
        } else {
            MemberBean(members, false)
        }
    }

    /** The panel's meeting list dialog (QR type 5): its pages and states, and entering a meeting on the panel. */
    val dialogMeetingList get() = pagedMeetingInfoList
    val listError get() = errorLiveData
    val loadingDialogState get() = loadingState
    val refreshEvent get() = refreshLiveData
    /** True once sendMeetingMsg has handed the meeting to the panel. */
    var joinSuccessLiveData = MutableLiveData<Boolean>()
        private set

    /** A fresh result for each dialog that asks, so a dialog never hears an earlier dialog's entering. */
    fun getEnterMeetingResult() = MutableLiveData<Boolean>().also { joinSuccessLiveData = it }
    /**
     * loadDialogMeetings and loadMeetings both fetch ongoing meetings but hand the result to
     * different observers, MeetingNowDataObserver and MeetingNowListObserver.
     */
    fun loadDialogMeetings(pageNum: Int) = loadMeetingNowData(pageNum)
    fun loadMeetings(pageNum: Int) = loadMeetingNowList(pageNum)
    fun joinMeeting(meetingId: String, meetingNo: String, meetingPwd: String) = sendMeetingMsg(meetingId, meetingNo, meetingPwd)

    data class MemberBean(val members: List<MeetingMember>, val canExpand: Boolean)
}
