/*
 * Adapts IM callbacks into session view model state. Chat batches are sorted, split into sent or
 * received items, given time labels, appended to imMembers and posted to membersLive for the chat
 * list. Other callbacks forward raw values to LiveData fields, and errors are logged and mostly
 * surfaced through errorLive.
 */
package com.brasadex.wto.android.module.meeting.session

import com.brasadex.wto.android.R
import com.brasadex.wto.android.AppContext
import com.brasadex.wto.android.im.ChatMessage
import com.brasadex.wto.android.im.MessageItem
import com.brasadex.wto.android.im.ReceivedMessageItem
import com.brasadex.wto.android.im.SentMessageItem
import com.brasadex.wto.android.im.WtoIMManager
import com.lorvilia.cyberframe.http.XException
import com.tencent.imsdk.v2.V2TIMMessage
import timber.log.Timber

class SessionImListener(private val viewModel: SessionViewModel) :
    WtoIMManager.IMCallback {

    override fun onMessageReceived(msg: String, msgId: String, sendId: String, time: Long) {
        viewModel.onStatusChanged.invoke(
            SessionViewModel.V2TIMMessageSimple(
                msg,
                msgId,
                sendId,
                time
            )
        )
    }

    /** The board replays the group's history from messagesLive. */
    override fun onHistoryLoaded(messages: ArrayList<V2TIMMessage>) {
        viewModel.messagesLive.value = messages
    }

    override fun onUserStatus(online: Boolean, user: String) {
        viewModel.setUserMuted(user, online)
    }

    override fun onNumberReceived(num: String) {
        viewModel.errorMessageLive.value = num
    }

    override fun onStatusCode(i: Int) {
        viewModel.speakerCountLive.value = i
    }


    override fun onMessagesLoaded(msgList: List<ChatMessage>) {
        // speakerCountLive is set to 1 whenever a batch arrives, replacing any value from
        // onStatusCode.
        viewModel.speakerCountLive.value = 1
        val userId =
            if (viewModel.session.tempUserId.isNotEmpty()) viewModel.session.tempUserId else viewModel.currentUserId
        val messages = mutableListOf<MessageItem>()
        // Starting from the first sorted timestamp means the first message gets no label here;
        // with timestamps 0, 100000 and 200000 only the last is labelled, since gaps are measured
        // from the last labelled message.
        var time = if (msgList.isNotEmpty()) msgList.sortedWith(ImItemComparator()).first().timestamp else 0L
        var showTime: Boolean
        // A time label is shown when more than two minutes passed since the last labelled message
        msgList.sortedWith(ImItemComparator()).forEach {
            if (it.timestamp - time > 120000) {
                showTime = true
                time = it.timestamp
            } else {
                showTime = false
            }
            if (it.senderId == userId)
                messages.add(SentMessageItem(it, showTime))
            else
                messages.add(ReceivedMessageItem(it, showTime))
        }
        if (viewModel.imMembers.isNotEmpty() && messages.isNotEmpty()){
            val old = messages[0].message.timestamp
            val new = viewModel.imMembers.last().message.timestamp
            // The first message of a later batch is selected only if its timestamp is more than
            // two minutes after the last stored item's.
            messages[0].selected = old - new > 120000
        }else if (viewModel.imMembers.isEmpty() && messages.isNotEmpty()){
            messages[0].selected = true
        }
        viewModel.imMembers.addAll(messages)
        if (viewModel.imMembers.isNotEmpty()) {
            // The first stored item is selected regardless of the checks above.
            viewModel.imMembers[0].selected = true
        }
        // Only the new batch is posted, because the chat observer appends rather than replaces.
        viewModel.membersLive.postValue(messages)
    }

    override fun onError(type: String?, exception: XException?) {
        if (type != null)
            Timber.i("im onEvent:$type")
        else if (exception != null) {
            Timber.e("im onError:code:${exception.status},msg:${exception.msg}")
            if (exception.status == 7501)
                return
            // Status 42 with msg timeout, for example, becomes the login-failed text followed by
            // [42]timeout, under status -1; status 7501 only reaches the log.
            viewModel.errorLive.postValue(
                XException(-1, AppContext.get().getString(R.string.wto_error_chat_login_failed) + "[${exception.status}]${exception.msg}"))
        }
    }
}
