/*
 * Puts two sessions in one room on the stub RTC server and checks the first user's tile list. Each
 * session joins with a token made locally, and settle() advances the main looper so the joins and
 * track events are delivered. The tile list is read through getSessionState and checked by item
 * count and view types, first with no video, then after the second user publishes video, then
 * after its video path is turned off again. reset() clears the room server after each test.
 */
package com.brasadex.wto.lib.video.session

import android.app.Application
import com.brasadex.wto.lib.video.session.model.RTCModel
import com.brasadex.wto.lib.video.session.refactor.MainSessionSurfaceView
import com.qiniu.droid.rtc.QNRTCEnv
import com.qiniu.droid.rtc.QNRoomServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** J33: two users in one room each get a tile per user; a camera turned on or off changes the other's tile. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, sdk = [35])
class RTCSessionTest {

    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * Builds a token from an app id, room, user and an expiry one hour ahead, written as JSON and
     * base64url-encoded after a stub:0: prefix.
     */
    private fun token(room: String, user: String): String {
        val access = "{\"appId\":\"stub\",\"roomName\":\"$room\",\"userId\":\"$user\",\"expireAt\":" +
            (System.currentTimeMillis() / 1000 + 3600) + "}"
        return "stub:0:" + java.util.Base64.getUrlEncoder().encodeToString(access.toByteArray())
    }

    /**
     * Twenty steps of 100 milliseconds move the main looper two seconds, so delayed callbacks have
     * time to run.
     */
    private fun settle() = repeat(20) { ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS) }

    /**
     * Each session is built with the given user id and a callback that ignores every event; the
     * test reads state from the session instead.
     */
    private fun session(user: String) = RTCSession(context, "", RTCModel.Info(user), object : RTCSession.SessionCallback {
        override fun onError(code: Int, message: String?) {}
        override fun onReady() {}
        override fun onSurfaceAdded(surfaceView: MainSessionSurfaceView) {}
        override fun onSurfaceMuteChanged(surfaceView: MainSessionSurfaceView, isMuted: Boolean) {}
        override fun onRemoteTracksRemoved(userId: String, trackTypes: List<String>) {}
        override fun onSurfaceRemoved(surfaceView: MainSessionSurfaceView) {}
        override fun onSubscribed(remoteUserId: String, remoteTrackIds: List<String>) {}
        override fun onPersonnelTurnover(personCount: Int, isMasterJoin: Boolean) {}
        override fun onLocalAudioStateChanged(isMuted: Boolean) {}
        override fun onRoomStateChanged(stateCode: Int, stateText: String) {}
        override fun onAudioRouteChanged(routeType: Int) {}
        override fun onKickedOut(userId: String) {}
    })

    @After
    fun reset() = QNRoomServer.reset()

    @Test
    fun tilePerUserAndCameraOn() {
        // The environment is set up before any session is made.
        QNRTCEnv.init(context)
        val a = session("userA")
        val b = session("userB")
        // the session screen's tile list takes queued updates while it is not laying out
        a.setCallListener(object : RTCSessionManager.TaskListener {
            override fun onTaskConsumed() {}
            // Reporting a pending task makes the session queue its tile updates, as the session
            // screen does while it is not laying out.
            override fun hasPendingTask() = true
        })
        a.joinRoom(token("room1", "userA"), "")
        b.joinRoom(token("room1", "userB"), "")
        settle()
        // The server lists both users in join order.
        assertEquals(listOf("userA", "userB"), QNRoomServer.users("room1"))
        // The tile list belongs to the first user's session, so it shows both the local and the
        // remote user.
        val tiles = a.getSessionState()
        assertEquals(2, tiles.itemCount)
        // no video yet: both tiles show the idle (camera-off) style
        assertEquals(listOf(3, 3), (0 until tiles.itemCount).map { tiles.getItemViewType(it) })

        b.publishVideo()
        settle()
        assertEquals(2, tiles.itemCount)
        // Publishing changes one tile's type to 4 and adds no tile.
        assertEquals(1, (0 until tiles.itemCount).count { tiles.getItemViewType(it) == 4 })

        // camera off again (what the session's camera-off path calls): the tile goes back to idle
        b.subscribeVideo("userB")
        settle()
        assertEquals(listOf(3, 3), (0 until tiles.itemCount).map { tiles.getItemViewType(it) })
    }
}
