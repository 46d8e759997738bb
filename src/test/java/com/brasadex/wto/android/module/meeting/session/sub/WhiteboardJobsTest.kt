package com.brasadex.wto.android.module.meeting.session.sub

import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.brasadex.wto.android.im.WtoIMManager
import com.example.lib_white_board.bean.PaintPath
import com.google.gson.Gson
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSDKConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J35: a stroke drawn on one user's whiteboard travels through the meeting's IM group and is replayed for the other. */
@RunWith(RobolectricTestRunner::class)
class WhiteboardJobsTest {

    private val group = "wb-35"
    private val noop = object : V2TIMCallback {
        override fun onSuccess() {}
        override fun onError(code: Int, desc: String?) {}
    }

    @Before
    fun setUp() {
        V2TIMManager.resetServer()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
    }

    @Test
    fun strokeDrawnByOneUserIsReplayedForTheOther() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // user A is this app, user B another device in the same meeting group
        WtoIMManager.lazyInstance.initSdk(app, 1)
        WtoIMManager.lazyInstance.login2("userA", "sigA", group, {}, {})
        val other = V2TIMManager.createInstance()
        other.initSDK(app, 1, V2TIMSDKConfig(), null)
        other.login("userB", "sigB", noop)
        other.joinGroup(group, "", noop)
        val receivedByB = mutableListOf<String>()
        other.clientMessageManager.addAdvancedMsgListener(object : V2TIMAdvancedMsgListener() {
            override fun onRecvNewMessage(msg: V2TIMMessage) {
                receivedByB += String(msg.customElem.data)
            }
        })
        idle()

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = WhiteboardFragment2()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
        val paintView = fragment.paintView

        // A draws a stroke: B receives it as a pen path (operate 1) with its points
        touch(paintView, MotionEvent.ACTION_DOWN, 100f, 100f)
        touch(paintView, MotionEvent.ACTION_MOVE, 200f, 150f)
        touch(paintView, MotionEvent.ACTION_UP, 300f, 200f)
        idle()
        val sent = Gson().fromJson(receivedByB.single(), PaintPath::class.java)
        assertEquals(1, sent.operate)
        assertTrue(sent.path!!.size >= 2)

        // B's stroke comes back to A's board as one more path on the same page
        val before = paintView.sketchList[0].mUndoStack.size
        sent.msgId = "userB-1"
        other.clientMessageManager.sendMessage(
            other.clientMessageManager.createCustomMessage(Gson().toJson(sent).toByteArray()),
            null, group, 0, false, null, null
        )
        Thread.sleep(200)
        idle()
        assertEquals(before + 1, paintView.sketchList[0].mUndoStack.size)
    }
}
