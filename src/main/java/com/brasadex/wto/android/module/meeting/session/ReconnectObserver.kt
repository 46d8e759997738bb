/*
 * Handles each session error by reporting the user status as false, showing loading and re-running
 * the view model's joinRoom. A 10-second watchdog on the main thread then hides loading and shows
 * the connection dialog only if tempUserId still holds the token set for this error.
 */
package com.brasadex.wto.android.module.meeting.session

import androidx.lifecycle.Observer
import com.brasadex.wto.android.im.WtoIMManager
import com.lorvilia.cyberframe.http.XException
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 收到异常时的观察者
 */
class ReconnectObserver(private val activity: MeetingSessionActivity) : Observer<XException> {
    override fun onChanged(e: XException) {
        WtoIMManager.getLazyInstance().sendUserStatus(false)

        // The session is marked active only if the view model reports RTC as still active.
        activity.setSessionActive(activity.sessionViewModel.isRtcActive())
        //加loading
        activity.setLoading2(true)
        // A fresh random token for each error; if tempUserId is reassigned within the 10 seconds,
        // for example by a second error, the check below fails and this attempt shows no dialog.
        val tempId = UUID.randomUUID().toString()
        //给个标记
        activity.tempUserId = tempId

        GlobalScope.launch(Dispatchers.Main) {
            // Captured when the coroutine starts, not taken from tempId.
            val s = activity.tempUserId
            delay(10000L)
            //10秒后标记没变才处理
            if (activity.tempUserId == s) {
                //关闭loading
                activity.setLoading2(false)
                //弹出断网弹窗
                activity.showConnectionDialog()
            }
        }
        //重新走一遍入会流程
        activity.sessionViewModel.joinRoom()
    }
}
