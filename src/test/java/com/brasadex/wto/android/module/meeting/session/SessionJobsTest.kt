package com.brasadex.wto.android.module.meeting.session

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.AppSteps
import com.brasadex.wto.android.PermissionGroups
import com.brasadex.wto.android.R
import com.brasadex.wto.android.bean.meeting.MeetingToken
import com.brasadex.wto.android.controller.MeetingController
import com.brasadex.wto.android.im.WtoIMManager
import com.brasadex.wto.lib.video.session.RTCSession
import com.brasadex.wto.lib.video.session.model.RTCModel
import com.qiniu.droid.rtc.QNRoomServer
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMSDKConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import stubserver.Store
import stubserver.StubServer
import java.lang.reflect.Proxy
import java.util.Base64

/** J33–J35: Ann in the meeting session on this device, Bob in the same meeting on another. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SessionJobsTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()
    private lateinit var store: Store
    private lateinit var ann: Store.User
    private lateinit var bob: Store.User
    private lateinit var meeting: Store.Meeting
    private var screen: ActivityController<MeetingSessionActivity>? = null
    private var bobRtc: RTCSession? = null

    @Before
    fun setUp() {
        store = StubServer.start().store()
        shadowOf(app).grantPermissions(*(PermissionGroups.cameraPermissions + PermissionGroups.audioPermissions))
        V2TIMManager.resetServer()
        QNRoomServer.reset()
        // as the app does when it starts (the reset above logged its client out)
        WtoIMManager.lazyInstance.initSdk(app, 0)
        ann = AppSteps.newUserLoggedIn(store, "Ann", "1371")
        bob = AppSteps.newUser(store, "Bob", "1372")
        meeting = AppSteps.bookStartedMeeting(store, ann, "Design review")
        meeting.members[bob.id] = "0"
    }

    @After
    fun tearDown() {
        screen?.pause()?.stop()?.destroy()
        bobRtc?.release()
        AppSteps.idle()
    }

    /** Ann joins as the join screen does: a token from the server, IM login, then the session screen. */
    private fun enter(): MeetingSessionActivity {
        var token: MeetingToken? = null
        MeetingController.getInstance().fetchRoomToken(meeting.roomNo, meeting.password)
            .subscribe({ token = it.data }, { throw it })
        val t = AppSteps.waitFor { token }
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        WtoIMManager.lazyInstance.login2(ann.id, t.userSig, t.GroupId.orEmpty(), {
            MeetingSessionActivity.start(host, t.token, t.id, t.GroupId.orEmpty(), t.userSig, t.meetingRoomNo, t.closing, t.hostPanelId)
        }, { throw AssertionError("IM login failed: $it") })
        val intent = AppSteps.waitFor { shadowOf(host).nextStartedActivity }
        screen = Robolectric.buildActivity(MeetingSessionActivity::class.java, intent).setup()
        AppSteps.idle()
        return screen!!.get()
    }

    /** Bob's device joins the meeting's video room. */
    private fun bobJoinsRoom(): RTCSession {
        val quiet = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RTCSession.SessionCallback::class.java)) { _, _, _ -> null }
        val access = "{\"appId\":\"stub\",\"roomName\":\"${meeting.roomToken}\",\"userId\":\"${bob.id}\",\"expireAt\":" +
            (System.currentTimeMillis() / 1000 + 3600) + "}"
        val session = RTCSession(app, "", RTCModel.Info(bob.id), quiet as RTCSession.SessionCallback)
        session.joinRoom("stub:0:" + Base64.getUrlEncoder().encodeToString(access.toByteArray()), "")
        bobRtc = session
        return session
    }

    private fun tiles(activity: MeetingSessionActivity) = activity.findViewById<RecyclerView>(R.id.rvSubSurface).adapter!!

    /** J33: the session opens with a tile for each user in the room. */
    @Test
    fun sessionOpensWithATilePerUser() {
        val activity = enter()
        AppSteps.waitFor { QNRoomServer.users(meeting.roomToken).contains(ann.id) }
        bobJoinsRoom()
        AppSteps.waitFor { tiles(activity).itemCount == 2 }
        assertEquals(listOf(ann.id, bob.id), QNRoomServer.users(meeting.roomToken))
    }
}
