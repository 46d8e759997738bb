/*
 * Adapts each video session callback into a write on a LiveData field of SessionViewModel, which
 * the UI observes. Apart from logging, no callback does its own logic. Most callbacks use
 * `.value`, which LiveData requires on the main thread. onReady and onRoomStateChanged use
 * postValue, which can be called from any thread.
 */
package com.brasadex.wto.android.module.meeting.session

import com.brasadex.wto.android.R
import com.brasadex.wto.android.WtoApp
import com.brasadex.wto.android.controller.AccountController
import com.brasadex.wto.lib.video.session.RTCSession
import com.brasadex.wto.lib.video.session.refactor.MainSessionSurfaceView
import com.lorvilia.cyberframe.http.XException
import timber.log.Timber

class SessionEventListener(private val viewModel: SessionViewModel) : RTCSession.SessionCallback {
    override fun onKickedOut(userId: String) {
        // Stores the kicked user's id in roomIdLive, not in a dedicated kick field.
        viewModel.roomIdLive.value = userId
    }

    override fun onSubscribed(userId: String, type: List<String>) {
        Timber.d("onSubscribed:$userId,$type")
        // subscribedLive becomes true only when the subscribed user is the logged-in account.
        // callUser still runs for every user.
        if (userId == AccountController.getInstance().userInfo2.id) {
            viewModel.subscribedLive.value = true
        }
        viewModel.callUser(userId)
    }

    override fun onSurfaceRemoved(view: MainSessionSurfaceView) {
        viewModel.mainSurfaceLive.value = view
    }

    override fun onSurfaceMuteChanged(view: MainSessionSurfaceView, muted: Boolean) {
        viewModel.fullScreenLive.value = SessionViewModel.FullScreenData(muted)
    }

    override fun onSurfaceAdded(fullView: MainSessionSurfaceView) {
        viewModel.remoteSurfaceLive.value = fullView
    }

    /**
     * Log only; no view model state changes.
     */
    override fun onRemoteTracksRemoved(remoteUserId: String, type: List<String>) {
        Timber.d("onRemoteUnSubscribed:$remoteUserId,$type")
    }


    /**
     * Only the count is forwarded; addOrRemove is ignored.
     */
    override fun onPersonnelTurnover(joinCount: Int, addOrRemove: Boolean) {
        viewModel.viewCountLive.value = joinCount
    }

    override fun onError(code: Int, message: String?) {
        Timber.e("video session onError:$code,$message")
        // Wraps the error in an XException with code -1. The message is the localized prefix, then
        // the session code in brackets, then the raw message, which prints "null" when message is
        // null.
        viewModel.errorLive.value =
            XException(-1, "${WtoApp.helper.getContext().getString(R.string.video_session_error)}[$code]$message")
    }

    override fun onLocalAudioStateChanged(enabled: Boolean) {
        viewModel.loadingLive.value = enabled
    }

    /**
     * The route id is stored in attendCountLive, which the fragment observes with
     * SpeakerSwitchObserver.
     */
    override fun onAudioRouteChanged(routeId: Int) {
        viewModel.attendCountLive.value = routeId
    }

    override fun onReady() {
        viewModel.screenSharingLive.postValue(true)
    }

    override fun onRoomStateChanged(state: Int, readable: String) {
        Timber.d("onRoomStateChanged:$state,$readable")
        viewModel.layoutModeLive.postValue(state)
    }
}
