/*
 * Shows a live meeting session: a 16:9 main surface with a whiteboard on top, a two-column grid of
 * sub-surfaces, and mic, camera and video toggles. It reads state from MeetingDetailViewModel and
 * SessionViewModel and registers one small observer or listener class per LiveData or button.
 * Those classes call back into the public toggles and fields here. A coroutine started in
 * onViewCreated reads full-screen flags from the channel and pushes only changed values into the
 * view model and the whiteboard. onDestroyView cancels that coroutine.
 */
package com.brasadex.wto.android.module.meeting.session

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import com.brasadex.wto.android.R
import com.brasadex.wto.android.dialog.ToastUtils
import com.brasadex.wto.android.module.meeting.detail.MeetingDetailViewModel
import com.brasadex.wto.android.module.meeting.session.member.MeetingMemberDialog
import com.brasadex.wto.lib.video.session.refactor.MainSessionSurfaceView
import com.jakewharton.rxbinding3.view.clicks
import com.lorvilia.cyberframe.base.BaseFragment
import com.lorvilia.cyberframe.utils.ViewModelDelegate
import kotlinx.android.synthetic.main.fragment_meeting_surface.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import org.jetbrains.anko.windowManager
import java.util.concurrent.TimeUnit

/**
This Fragment present meeting live session
 */
class SurfaceFragment2 : BaseFragment() {
    override fun getLayoutId() = R.layout.fragment_meeting_surface

    private val detailViewModelDelegate = ViewModelDelegate(MeetingDetailViewModel::class.java)
    private val sessionViewModelDelegate = ViewModelDelegate(SessionViewModel::class.java, true)
    private val detailViewModel by detailViewModelDelegate
    internal val sessionViewModel by sessionViewModelDelegate

    var whiteboard: WhiteboardFrameLayout? = null
        private set
    internal var mainSurfaceView: MainSessionSurfaceView? = null
    /**
     * The dialog is built on first access of attendDialog, using sessionViewModel.selectedUserId
     * as it is at that moment.
     */
    private val attendDialogLazy by lazy { MeetingMemberDialog(sessionViewModel.selectedUserId, AttendeeActionListener(this)) }
    private var mlSurfaceBackground: Drawable? = null

    private var videoSelected = false
    internal var gridSpanCount = 2
    internal val attendDialog: MeetingMemberDialog
        get() = attendDialogLazy

    /**
     * A placeholder Job lets onDestroyView cancel safely. onViewCreated replaces it with the
     * full-screen loop.
     */
    private var coroutineJob: Job = Job()
    /**
     * A default Channel() is a rendezvous channel, so each send suspends until the loop in
     * onViewCreated receives it.
     */
    internal val channel = Channel<Boolean>()

    /**
     * Defaults hold only until onViewCreated reads the display metrics.
     */
    var screenWidth = 720
        private set
    private var screenHeight = 1920

    /**
     * Changed only by switchCamera.
     */
    var cameraStart = CameraStart.R_OFF
        private set

    var isAudioOn = true
        private set
    var isCameraOn = false
        private set

    private var sessionTag = ""

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        sessionViewModel.itemsLive.observe(this, MembersObserver(this))
        // A zero add duration makes newly inserted grid items appear without a fade-in delay.
        rvSubSurface.itemAnimator?.apply {
            addDuration = 0
        }
        rvSubSurface.layoutManager = GridLayoutManager(context, 2)
        // Kept equal to the layout manager's span count so observers can read the current column
        // count.
        gridSpanCount = 2
        sessionViewModel.loadingLive.observe(this, GridColumnsObserver(this))
        sessionViewModel.sessionStateLive.observe(this, SubSurfaceObserver(this))
        sessionViewModel.raiseHandLive.observe(this, LayoutModeObserver(this))
        sessionViewModel.screenSharingLive.observe(this, SwitchToastObserver(this))
        sessionViewModel.attendCountLive.observe(this, SpeakerSwitchObserver(this))
    }

    override fun onDestroyView() {
        ToastUtils.cancelToast()
        // Ends the receive loop. Otherwise it would outlive the view and touch released views.
        coroutineJob.cancel()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val dm = DisplayMetrics()
        sessionViewModel.setCallListener(SubSurfaceScrollListener(this))

        // If context is null, dm keeps its default zero sizes.
        context?.let {
            it.windowManager?.defaultDisplay?.getMetrics(dm)
        }
        screenWidth = dm.widthPixels
        screenHeight = dm.heightPixels
        mlSurfaceBackground = mlSurface.background

        flMain.layoutParams.width = screenWidth
        // Height follows a 16:9 ratio with integer division. For example, 720 px wide gives 405 px
        // high.
        flMain.layoutParams.height = screenWidth * 9 / 16


        ivAudio.setOnClickListener(MicToggleClickListener(this))

        ivCamera.setOnClickListener(CameraToggleClickListener(this))

        // throttleFirst passes the first click, then drops further clicks for the next 2 seconds.
        ivVedio.clicks()
            .throttleFirst(2, TimeUnit.SECONDS)
            .subscribe(VideoToggleObserver(this))

        // Starting state: the video button is selected and the camera button is not.
        ivVedio.isSelected = true
        ivCamera.isSelected = !ivVedio.isSelected

        detailViewModel.errorLiveData.observe(this, ErrorObserver(this))

        sessionViewModel.subscribedLive.observe(this, CameraStateObserver(this))

        detailViewModel.actionEnabledLiveData.observe(this, FullScreenObserver(this))

        detailViewModel.detailTokenLiveData.observe(this, AudioMuteObserver(this))

        detailViewModel.detailLiveData.observe(this, MeetingDetailObserver(this))

        sessionViewModel.viewCountLive.observe(this, MemberCountObserver(this))
        sessionViewModel.errorMessageLive.observe(this, EmptyStringObserver.instance)

        sessionViewModel.speakerCountLive.observe(this, SurfaceStateObserver(this))

        flMain.bringToFront()

        ivSwitchSpeaker.setOnClickListener(SpeakerClickListener(this))

        ivMember.setOnClickListener(SessionRefreshClickListener(this))

        sessionViewModel.videoStartedLive.observe(this, VideoStateObserver(this))

        sessionViewModel.localSurfaceLive.observe(this, SurfaceViewObserver2(this))

        sessionViewModel.remoteSurfaceLive.observe(this, MainSurfaceViewObserver(this))

        sessionViewModel.muteLive.observe(this, AudioStateObserver(this))

        whiteboard = context?.let { WhiteboardFrameLayout(it) }
        whiteboard?.setCallback(WhiteboardFullScreenListener(this))

        // Released before it is attached so the whiteboard starts from an empty state.
        whiteboard?.release()
        flMain.addView(whiteboard)
        coroutineJob = GlobalScope.launch(Dispatchers.Main) {
            var isFullScreen = false
            while (true) {
                val newState = channel.receive()
                // The loop starts at false, so an initial false is ignored. Repeated equal values,
                // such as true then true, cause only one update.
                if (isFullScreen != newState) {
                    isFullScreen = newState
                    sessionViewModel.fullScreenLive.value = SessionViewModel.FullScreenData(isFullScreen, 0)
                    sessionViewModel.sharingLive.value = isFullScreen
                    whiteboard?.setFullScreenSelected(isFullScreen)
                }
            }
        }
        sessionViewModel.mainSurfaceLive.observe(this, SurfaceViewObserver(this))

        // Called after every observer is registered, so the member list result reaches the
        // observers.
        sessionViewModel.fetchMeetingMembers()

        // Runs after rvSubSurface gets its layout manager in onActivityCreated, since
        // onViewCreated comes first in the fragment lifecycle.
        rvSubSurface?.addOnChildAttachStateChangeListener(SubSessionRecycleListener())

    }

    fun setVideoSelected(selected: Boolean) {
        ivCamera.isSelected = selected
        videoSelected = selected
    }

    fun setSessionTag(tag: String) {
        sessionTag = tag
    }

    fun setMainSurfaceView(view: MainSessionSurfaceView?) {
        mainSurfaceView = view
    }

    /**
     * Enabling releases the RTC connection, turns the mic on, mutes the speaker and lowers the
     * hand. Disabling rejoins the room as the current user, turns the mic off and raises the hand.
     * With enabled = false, rear is ignored and cameraStart is always R_OFF.
     */
    fun switchCamera(enabled: Boolean, rear: Boolean = true) {
        if (enabled) {
            sessionViewModel.releaseRtc()
            sessionViewModel.setMicEnabled(true)
            cameraStart = if (rear) {
                CameraStart.R_ON
            } else {
                CameraStart.L_ON
            }
            ivVedio.setImageResource(R.drawable.avds_camera_on)
            sessionViewModel.setSpeakerMuted(true)
            sessionViewModel.setHandsUp(false)
            ivVedio.isSelected = true
            ivVedio.imageTintList = null
            ivVedio.isEnabled = true
            setVideoSelected(true)
            isCameraOn = true
        } else {
            cameraStart = CameraStart.R_OFF
            sessionViewModel.joinRoomAsCurrentUser()
            sessionViewModel.setMicEnabled(false)
            ivVedio.isSelected = true
            setVideoSelected(false)
            sessionViewModel.setHandsUp(true)
            isCameraOn = false
        }
    }

    /**
     * Enabling syncs the audio button only when it is not yet selected. Its selection becomes the
     * opposite of the video button's, then goes to setCameraOn. For example, with video selected,
     * audio stays unselected and setCameraOn(false) runs. Disabling always calls
     * setCameraOn(true).
     */
    fun switchAudio(enabled: Boolean) {
        if (enabled) {
            ivAudio.setImageResource(R.drawable.avds_mic_on)
            ivAudio.isEnabled = true
            ivAudio.imageTintList = null
            if (!ivAudio.isSelected) {
                ivAudio.isSelected = !ivVedio.isSelected
                sessionViewModel.setCameraOn(ivAudio.isSelected)
            }
            Toast.makeText(requireActivity(), R.string.avds_microphone_on, Toast.LENGTH_SHORT).show()
            isAudioOn = true
        } else {
            ivAudio.setImageResource(R.mipmap.avds_mic_off)
            ivAudio.imageTintList = ColorStateList.valueOf(Color.GRAY)
            sessionViewModel.setCameraOn(true)
            isAudioOn = false
            Toast.makeText(requireActivity(), R.string.avds_microphone_off, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * switchCamera assigns R_ON or L_ON depending on the rear flag, and R_OFF when the camera is
     * disabled.
     */
    enum class CameraStart {
        R_OFF, R_ON, L_ON
    }
}
