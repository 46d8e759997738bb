/*
 * Builds the session view model from the hosting activity's launch intent, ignoring the requested
 * class and returning a SessionViewModel cast to T.
 */
package com.brasadex.wto.android.module.meeting.session

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SessionViewModelFactory(private val activity: Activity) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // roomToken is the only extra passed on as possibly null; every other missing extra
        // becomes an empty string.
        val roomToken = activity.intent.getStringExtra("roomToken")
        val tempUserId = activity.intent.getStringExtra("tempUserId") ?: ""
        val tempIdentify = activity.intent.getStringExtra("tempIdentify") ?: ""
        val groupId = activity.intent.getStringExtra("groupId") ?: ""
        val userSig = activity.intent.getStringExtra("userSig") ?: ""
        val meetingId = activity.intent.getStringExtra("meetingId") ?: ""
        val role = activity.intent.getStringExtra("role") ?: ""
        val panelId = activity.intent.getStringExtra("panelId") ?: ""
        // Argument order must match SessionField's constructor: tempUserId, tempIdentify,
        // roomToken, groupId, userSig, meetingId, role, panelId. All of them are strings, so a
        // swapped pair would still compile.
        val sessionField = SessionViewModel.SessionField(tempUserId, tempIdentify, roomToken, groupId, userSig, meetingId, role, panelId)
        // Use this factory only for SessionViewModel; the cast is unchecked, so another modelClass
        // would fail where the caller uses the result.
        return SessionViewModel(sessionField) as T
    }
}
