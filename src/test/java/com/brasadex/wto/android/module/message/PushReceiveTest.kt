/*
 * Push messages are fed in through PushSupport.push and through the push SDK's
 * MessageReceiver.deliverMessage, and the tests check PushController.instance.msgNum and the
 * stored rows read by PushSupport.rows(). The first test shows that three pushes add three to the
 * count, map to three row types and carry the theme. It also shows that sending the first
 * notification's content intent starts HomeActivity and nothing else. The second test covers other
 * codes and pass-through JSON, and shows that a push while logged out and a non-JSON message keep
 * nothing. It also shows that a newly logged-in user's count starts at zero.
 */
package com.brasadex.wto.android.module.message

import android.app.NotificationManager
import android.content.Context
import com.alibaba.sdk.android.push.MessageReceiver
import com.alibaba.sdk.android.push.notification.CPushMessage
import com.brasadex.wto.android.AppSteps.idle
import com.brasadex.wto.android.AppSteps.login
import com.brasadex.wto.android.AppSteps.newUserLoggedIn
import com.brasadex.wto.android.AppSteps.server
import com.brasadex.wto.android.AppSteps.waitFor
import com.brasadex.wto.android.controller.AccountController
import com.brasadex.wto.android.controller.PushController
import com.brasadex.wto.android.module.home.HomeActivity
import com.brasadex.wto.android.module.message.PushSupport.app
import com.brasadex.wto.android.module.message.PushSupport.push
import com.brasadex.wto.android.module.message.PushSupport.rows
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J37: pushes reach the logged-in user's message database; opening one opens Home. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PushReceiveTest {

    @Test
    fun pushesAreStoredAndCountedAndOpeningOneOpensHome() {
        // A logged-in user is needed; rows and counts belong to that user.
        newUserLoggedIn(server(), "Push", "133")
        // Counts are compared with the value before the pushes, not with zero.
        val before = PushController.instance.msgNum
        push(1, "会议邀请", "type" to "1", "theme" to "Quarterly review", "time" to "2026-12-16 10:00",
            "place" to "Room 1", "meetingId" to "m1")
        push(2, "会议取消", "type" to "3", "theme" to "Budget", "meetingId" to "m2")
        push(3, "加入申请", "type" to "7", "content" to "Li applies to join", "inviteId" to "a1")
        // This is checked with no waiting, so these pushes have been counted by the time push
        // returns.
        assertEquals(before + 3, PushController.instance.msgNum)
        // Sorting both sides compares the set of types without depending on storage order.
        assertEquals(listOf("company_apply", "cancel", "invite").sorted(), rows().map { it.type }.sorted())
        // Only the push with type "1" carried this theme, so that push became the invite row.
        assertEquals("Quarterly review", rows().single { it.type == "invite" }.meetingTheme)

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The first posted notification's PendingIntent is sent as a tap would send it.
        shadowOf(manager).allNotifications.first().contentIntent.send()
        idle()
        // Draining every started intent proves HomeActivity is the only activity opened.
        val started = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className }.toList()
        assertEquals(listOf(HomeActivity::class.java.name), started)
    }

    @Test
    fun otherCodesMapToTheirTypesAndALoggedOutPushIsDropped() {
        val me = newUserLoggedIn(server(), "Push", "133")
        val before = PushController.instance.msgNum
        push(4, "会议删除", "type" to "2", "theme" to "Old")
        push(5, "申请结果", "type" to "6", "content" to "approved")
        // Alibaba's pass-through message takes the same way in
        MessageReceiver.deliverMessage(app, CPushMessage().apply { title = "通知"; content = "{\"type\":\"9\",\"theme\":\"Other\"}" })
        // Here the count is awaited, since at least one of these three is not counted by the time
        // it returns.
        waitFor { PushController.instance.msgNum == before + 3 }
        assertEquals(listOf("company_apply_reply", "delete", "message"), rows().map { it.type }.sorted())

        // logged out: the push is received and handled off the main thread, and nothing is kept
        AccountController.INSTANCE.clearUserInfo()
        push(6, "会议邀请", "type" to "1", "theme" to "Late")
        idle()
        // After idling the main looper, the sleep leaves time for the off-thread handling before
        // the count is checked.
        Thread.sleep(500)
        // Logging back in as the same user lets msgNum and rows() read that user's data again.
        login(me)
        assertEquals(before + 3, PushController.instance.msgNum)
        assertEquals(3, rows().size)

        // a message that isn't JSON: nothing kept, nothing thrown
        MessageReceiver.deliverMessage(app, CPushMessage().apply { title = "通知"; content = "hello" })
        idle()
        Thread.sleep(500)
        // The count is unchanged, and reaching this line shows the delivery threw nothing.
        assertEquals(before + 3, PushController.instance.msgNum)

        // each user has a count of their own
        newUserLoggedIn(server(), "Other", "134")
        // A different user's count does not carry over from the first user.
        assertEquals(0, PushController.instance.msgNum)
    }
}
