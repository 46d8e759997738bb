/*
 * Holds the state and actions behind an in-meeting screen, exposed to the UI as many LiveData
 * fields. On construction it starts the meeting-detail request, picks the current user id, builds
 * the RTC session with a listener that holds this view model, and registers an IM callback. Most
 * public methods forward a UI action straight to the RTC session or the IM manager. The rest start
 * MeetingController requests: each result goes to an observer or consumer object given this view
 * model, and each subscription is passed to addDisposable. onCleared logs the IM manager out.
 */
package com.brasadex.wto.android.module.meeting.session

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.brasadex.wto.android.PermissionGroups
import com.brasadex.wto.android.WtoApp
import com.brasadex.wto.android.bean.meeting.MeetingAttendList
import com.brasadex.wto.android.bean.meeting.MeetingContacts
import com.brasadex.wto.android.bean.meeting.MeetingDetailInfo
import com.brasadex.wto.android.bean.panel.PanelDataListReslut
import com.brasadex.wto.android.controller.AccountController
import com.brasadex.wto.android.controller.MeetingController
import com.brasadex.wto.android.im.MessageItem
import com.brasadex.wto.android.im.WtoIMManager
import com.brasadex.wto.android.module.meeting.JoinMeetingViewModel
import com.brasadex.wto.lib.video.session.RTCSession
import com.brasadex.wto.lib.video.session.RTCSessionManager
import com.brasadex.wto.lib.video.session.model.RTCModel
import com.brasadex.wto.lib.video.session.refactor.MainSessionSurfaceView
import com.brasadex.wto.lib.video.session.refactor.SubSessionAdapter
import com.tencent.imsdk.v2.V2TIMMessage
import com.lorvilia.cyberframe.base.requestPermissionNotCall
import com.lorvilia.cyberframe.http.XException
import org.jetbrains.anko.doAsync

/**
 * session supplies every id and token the methods use: meetingId for the requests, roomToken for
 * joining, panelId for building the RTC session and tempUserId for choosing the user id.
 */
class SessionViewModel(val session: SessionField) : JoinMeetingViewModel() {

    /**
     * 原始会议场内信息
     */
    var meetingDetail: MeetingDetailInfo? = null

    /**
     * 是否开启视频
     */
    private var cameraOn = true

    /**
     * 麦克风状态
     */
    var micOnLive = MutableLiveData<Boolean>()

    /**
     * 举手状态
     */
    var handsUpLive = MutableLiveData<Boolean>()

    val audioOnLive = MutableLiveData<Boolean>()

    /**
     * 离开会议状态
     */
    val exitedLive = MutableLiveData<Boolean>()

    /**
     * 录制状态
     */
    var recordingLive = MutableLiveData<Boolean>()

    /**
     * 分享状态
     */
    val sharingLive = MutableLiveData<Boolean>()

    /**
     * 远端用户静音状态
     */
    val muteLive = MutableLiveData<Boolean>()

    /**
     * 布局变化
     */
    val layoutModeLive = MutableLiveData<Int>()

    /**
     * 屏幕共享状态
     */
    val screenSharingLive = MutableLiveData<Boolean>()

    /**
     * 某个画面是否全屏
     */
    val fullScreenLive = MutableLiveData<FullScreenData>()

    /**
     * 本地举手代理
     */
    val raiseHandLive = MutableLiveData<Boolean>()

    /**
     * 视频是否正在通话中
     */
    val videoStartedLive = MutableLiveData<Boolean>()

    /**
     * 当前用户ID
     */
    val currentUserIdLive = MutableLiveData<String>()

    val itemsLive = MutableLiveData<List<Any>>()

    /**
     * 视图数量
     */
    val viewCountLive = MutableLiveData<Int>()

    /**
     * 当前会话状态
     */
    val sessionStateLive = MutableLiveData<SubSessionAdapter>()

    /**
     * 远端视频画面视图
     */
    val remoteSurfaceLive = MutableLiveData<MainSessionSurfaceView>()

    /**
     * 本地视频画面
     */
    val localSurfaceLive = MutableLiveData<MainSessionSurfaceView>()

    /**
     * 房间ID
     */
    val roomIdLive = MutableLiveData<String>()

    /**
     * 当前主视图
     */
    val mainSurfaceLive = MutableLiveData<MainSessionSurfaceView>()

    /**
     * 腾讯IM消息列表
     */
    val messagesLive = MutableLiveData<ArrayList<V2TIMMessage>>()

    /**
     * 群组信息
     */
    val panelsLive = MutableLiveData<List<PanelDataListReslut>>()

    /**
     * 群组成员列表
     */
    val membersLive = MutableLiveData<List<MessageItem>>()

    /**
     * 参会人员总数
     */
    val attendCountLive = MutableLiveData<Int>()

    /**
     * 发言人数目
     */
    val speakerCountLive = MutableLiveData<Int>()

    val tabTypeLive = MutableLiveData<Int>()

    val landscapeLive = MutableLiveData<Boolean>()

    /**
     * callUser looks a user up here before any network call; while the list is empty, every
     * callUser call falls through to fetching the attendee list.
     */
    var attendees: MutableList<MeetingAttendList.MeetingAttend> = arrayListOf()

    /**
     * 会议Id
     */
    val roomIdLive2 = MutableLiveData<String>()

    /**
     * 加载状态
     */
    val loadingLive = MutableLiveData<Boolean>()

    val subscribedLive = MutableLiveData<Boolean>()

    /**
     * message错误数据
     */
    val errorMessageLive = MutableLiveData<String>()

    val errorLive = MutableLiveData<XException>()

    val detailLive = MutableLiveData<MeetingDetailInfo>()

    /**
     * 当前用户ID
     */
    val currentUserId: String

    /**
     * 通话管理会话
     */
    internal var rtcSession: RTCSession

    val imMembers = arrayListOf<MessageItem>()

    /**
     * 当前选择用户ID
     */
    var selectedUserId: String = ""

    /**
     * Runs in declaration order, so every property initializer above has already run; setting
     * LiveData values here means the view model must be built on the main thread, because setValue
     * only works there.
     */
    init {
        // Starts loading before currentUserId and rtcSession are assigned; MeetingDetailObserver2
        // gets this view model to handle the result.
        fetchMeetingInfo(session.meetingId)

        // 当前用户ID, 如果有临时用户userId，则使用临时用户的userId；否则使用当前登录账号的Id
        val tempUserId = session.tempUserId
        val accountUserId = AccountController.getInstance().userInfo2.id
        // A non-empty temporary id always wins: tempUserId "" gives the account id, tempUserId
        // "t1" gives "t1" whatever the account is.
        currentUserId = if (tempUserId.isNotEmpty()) {
            tempUserId
        } else {
            accountUserId
        }

        currentUserIdLive.value = currentUserId

        // 构建通讯会话
        rtcSession = RTCSession(
            WtoApp.application,
            session.panelId,
            RTCModel.Info(currentUserId),
            SessionEventListener(this)
        )

        // Snapshot taken once at construction; nothing in this class refreshes it later.
        sessionStateLive.value = rtcSession.getSessionState()

        // The RTC session's main surface is published as the local view once, right after the
        // session is built.
        localSurfaceLive.value = rtcSession.getMainSurfaceView()

        // 注册IM回调
        val imManager = WtoIMManager.getLazyInstance()
        // The IM listener holds this view model; the matching IM logout happens in onCleared.
        imManager.setCallback(SessionImListener(this))
    }

    /**
     * 某个人状态发生改变
     */
    var onStatusChanged: (V2TIMMessageSimple) -> Unit = {}
        /**
         * Outside code can only set this through setOnStatusChangedListener, while
         * onMessageReceived keeps a public setter.
         */
        private set

    /**
     * 收到新消息的回调函数
     */
    var onMessageReceived: (V2TIMMessage) -> Unit = {}

    fun setOnStatusChangedListener(t: (V2TIMMessageSimple) -> Unit) {
        onStatusChanged = t
    }

    /**
     * Cached path example: if attendees holds an entry with id "u1", callUser("u1") pushes its
     * name, avatar and source to the RTC session with no request; an unknown id refetches the
     * whole attendee list and leaves the lookup to UserByIdObserver with that userId.
     */
    fun callUser(userId: String) {
        // 如果已存在，则直接获取信息
        if (attendees.size > 0 && attendees.firstOrNull { it.id == userId } != null) {
            attendees.firstOrNull { it.id == userId }?.let {
                rtcSession.updateRtcInfo(RTCModel.Info(userId, it.name, it.avatar, it.source))
            }
        } else {
            val observer = MeetingController.getInstance().fetchAttendList(session.meetingId)
                .subscribeWith(UserByIdObserver(this, userId))
            addDisposable(observer)
        }
    }

    /**
     * The single-argument overload sends text; the (String, Boolean) overload below sends a photo
     * with the original-size flag.
     */
    fun sendImMessage(msgContent: String) =
        WtoIMManager.getLazyInstance().sendTextMessage(msgContent)

    fun sendImMessage(msg: String, isOriginal: Boolean) =
        WtoIMManager.getLazyInstance().sendPhotoMessage(msg, isOriginal)

    /**
     * With the defaults, isOriginal is false and extra is null.
     */
    fun sendImMessageWithExtra(msg: String, isOriginal: Boolean = false, extra: String? = null) =
        WtoIMManager.getLazyInstance().sendPointMessage(msg, isOriginal, extra)

    fun setCallListener(mCall: RTCSessionManager.TaskListener) = rtcSession.setCallListener(mCall)

    /**
     * Only loads the group history; onSuccess and onError go unchanged to the IM manager.
     */
    fun loginIm(onSuccess: () -> Unit, onError: () -> Unit) {
        WtoIMManager.getLazyInstance().loadGroupHistory(onSuccess, onError)
    }

    fun setMicEnabled(micOnDataReslut: Boolean) {
        rtcSession.setCapture(micOnDataReslut)
    }

    /**
     * The panel-data result is handled by PanelDataObserver; the subscription is tied to this view
     * model through addDisposable.
     */
    fun requestGroupInfo(groupId: String) {
        val panel = MeetingController.getInstance().fetchPanelData(groupId)
            .subscribeWith(PanelDataObserver(this))

        addDisposable(panel)
    }

    /**
     * 发言列表信息
     */
    fun fetchMeetingMembers() {
        // Same attendee-list request as fetchMeetingDetail and the callUser fallback; only the
        // observer differs, here OnlineNumberObserver.
        val observer = MeetingController.getInstance().fetchAttendList(session.meetingId)
            .subscribeWith(OnlineNumberObserver(this))
        addDisposable(observer)
    }

    fun fetchMeetingDetail() {
        // Same request as fetchMeetingMembers, handled by AttendeeListObserver instead.
        val observer = MeetingController.getInstance().fetchAttendList(session.meetingId)
            .subscribeWith(AttendeeListObserver(this))
        addDisposable(observer)
    }

    /**
     * The loading flag is set on the calling thread before the async block. The chain is then
     * built on a background thread: the doOnNext consumer sees each emission before the observer
     * does, and each receives its own wrapper around the same onSuccess and onError.
     */
    fun requestCameraOn(groupId: String, onSuccess: () -> Unit, onError: (String) -> Unit) {
        loadingLiveData.value = true

        doAsync {
            val disposable =
                MeetingController.getInstance().moveMeetingToGroup(groupId, session.meetingId)
                    .doOnNext(CameraOnConsumer<Any>(RequestCameraOnCall(this@SessionViewModel, onSuccess, onError), this))
                    .subscribeWith(CameraOnObserver(RequestCameraOnCall(this@SessionViewModel, onSuccess, onError), this))
            addDisposable(disposable)
        }
    }

    /**
     * Mirrors requestCameraOn but calls deleteGroupMeeting; the consumer and the observer get
     * separately built callback wrappers.
     */
    fun requestCameraOff(groupId: String, onSuccess: () -> Unit, onError: (String) -> Unit) {
        loadingLiveData.value = true

        doAsync {
            val disposable =
                MeetingController.getInstance().deleteGroupMeeting(groupId, session.meetingId)
                    .doOnNext(CameraOffResponseConsumer<Any>(RequestCameraOffCallback(this@SessionViewModel, onSuccess, onError), this))
                    .subscribeWith(CameraOffObserver(RequestCameraOffCall(this@SessionViewModel, onSuccess, onError), this))
            addDisposable(disposable)

        }
    }

    /**
     * Called from init with session.meetingId, and public so it can be rerun with any meeting id.
     */
    fun fetchMeetingInfo(meetingId: String) {
        val observeMeetingDetail = meetingController.fetchMeetingDetailInfo(meetingId)
            .subscribeWith(MeetingDetailObserver2(this))
        addDisposable(observeMeetingDetail)
    }

    /**
     * The member list is mapped only when meetingDetail and its members are both non-null; every
     * contact gets the flags true and false.
     */
    fun requestPermissionAndCall(activity: FragmentActivity) {
        // 组装联录人员
        val invites =
            if (meetingDetail != null && meetingDetail!!.members != null)
                meetingDetail!!.members!!.map {
                    MeetingContacts(
                        it.name,
                        it.phone,
                        true,
                        false
                    )
                } as ArrayList<MeetingContacts>
            else null

        // Subscribed with no handlers, so a permission result or error goes to no callback here.
        val disposable = requestPermissionNotCall(
            activity, PermissionGroups.meetingPermissions()
        ).subscribe()

        addDisposable(disposable)
    }

    /**
     * The IM logout runs after the base cleanup, once this view model is destroyed.
     */
    override fun onCleared() {
        super.onCleared()
        WtoIMManager.getLazyInstance().logout2()
    }

    /**
     * Joins with the session's room token and an empty second argument, then sets speaker output
     * from the flag.
     */
    fun startLocalStream(isAudioEnabled: Boolean) {
        rtcSession.joinRoom(session.roomToken, "")

        rtcSession.setSpeakerOutput(isAudioEnabled)
    }

    fun joinRoomAsCurrentUser() {
        rtcSession.subscribeVideo(currentUserId)
    }

    fun setHandsUp(isMuted: Boolean) {
        rtcSession.setLocalMuted(isMuted)
    }

    /**
     * 开启屏幕共享
     *
     * @param screenStart
     */
    fun setScreenSharing(screenStart: Boolean) {
        rtcSession.setAudioEnabled(screenStart)
    }

    /**
     * 设置录制状态
     *
     * @param recording
     */
    fun setRecording(recording: Boolean) = rtcSession.setSpeakerphoneOn(recording)

    /**
     * 设置自己扬声器状态
     *
     * @param isMuted
     */
    fun setSpeakerMuted(isMuted: Boolean) = rtcSession.setPreviewMuted(isMuted)

    /**
     * 设置是否开启视频
     *
     * @param isMuted
     */
    fun setVideoEnabled(isMuted: Boolean) = rtcSession.setLocalVideoMuted(isMuted)

    /**
     * 设置是否开启麦克风
     *
     * @param isMuted
     */
    fun setAudioEnabled(isMuted: Boolean) {
        rtcSession.setLocalAudioMuted(isMuted)
        // Unmuting also reapplies the cameraOn value last stored by setCameraOn, which starts as
        // true: after setCameraOn(false), setAudioEnabled(false) calls setLocalAudioMuted(false),
        // then muteAudio(false).
        if (!isMuted) rtcSession.muteAudio(cameraOn)
    }

    /**
     * 静音远端数据
     *
     * @param userId 远端用户ID
     * @param isMuted 是否静音
     */
    fun setUserMuted(userId: String, isMuted: Boolean) =
        rtcSession.setRemoteUserMuted(userId, isMuted)

    fun registerCameraListener(isCamera: (Boolean) -> Unit) = rtcSession.switchCamera(isCamera)

    fun isUserInCall(s: String) = rtcSession.hasRemoteUser(s)

    fun setSpeakerMutedFlag(isMuted: Boolean) = rtcSession.setSessionMuted(isMuted)

    fun resumeRtc() {
        rtcSession.stopSession()
    }

    fun pauseRtc() {
        rtcSession.doNothing()
    }

    fun disposeRtc() {
        rtcSession.release()
    }

    fun releaseRtc() {
        rtcSession.publishVideo()
    }

    /**
     * The value is forwarded first and then stored, so later setAudioEnabled(false) calls reuse
     * it.
     */
    fun setCameraOn(k: Boolean) {
        rtcSession.muteAudio(k)
        cameraOn = k
    }

    fun isRtcActive(): Boolean {
        return rtcSession.isSpeakerOn()
    }

    /**
     * Uses rejoinRoom with the same room token and empty second argument, where startLocalStream
     * uses joinRoom.
     */
    fun joinRoom() {
        rtcSession.rejoinRoom(session.roomToken, "")
    }

    /**
     * The payload type of onStatusChanged and setOnStatusChangedListener.
     */
    data class V2TIMMessageSimple(
        val msg: String, val msgId: String, val sendId: String, val time: Long
    )

    /**
     * Payload of fullScreenLive; viewIndex defaults to 1 when it is left out.
     */
    data class FullScreenData(val b: Boolean, val viewIndex: Int = 1)

    enum class FragmentTagEnum {
        SURFACE,
        WHITEBOARD,
        NONE
    }

    /**
     * imGroupId is the only nullable field; every other value must be supplied, though tempUserId
     * may be empty.
     */
    data class SessionField(
        val tempUserId: String,
        val tempIdentify: String,
        val roomToken: String,
        val imGroupId: String?,
        val imUserSig: String,
        val meetingId: String,
        val role: String,
        val panelId: String
    )

    /**
     * Replaces the primary clip with a plain-text clip that has a null label.
     */
    fun copyToClipboard(context: Context, copyContent: String) {
        val userName = AccountController.getInstance().userInfo2.name
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).apply {
            setPrimaryClip(ClipData.newPlainText(null, copyContent))
        }
    }

    /**
     * Does nothing while meetingDetail or its meeting is null; meetingDetail starts null and
     * nothing in this class assigns it.
     */
    fun shareMeetingInfo(context: Context) {
        meetingDetail?.meeting?.let {
            copyInvitation(context, it)
        }
    }
}
