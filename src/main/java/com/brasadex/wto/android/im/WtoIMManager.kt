/*
 * Wraps the V2TIM instant-messaging SDK as one shared instance tied to a single group, whose id is
 * stored by login2. It sends text, custom JSON and user-status messages to that group, and loads
 * the group's history. MessageListener forwards new messages from that group to processMessage,
 * which decodes the JSON "type" field into IMCallback calls and then converts the messages one by
 * one into a list delivered once. Queued photo points go through pointChannel to one sender
 * coroutine started by restartSending, which waits on historyChannel after each send before taking
 * the next point.
 */
package com.brasadex.wto.android.im

import android.app.Application
import android.text.TextUtils
import com.brasadex.wto.android.controller.AccountController
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSDKConfig
import com.lorvilia.cyberframe.http.XException
import timber.log.Timber
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import org.json.JSONObject

class WtoIMManager {

    /**
     * Events go to the current callback through null-safe calls, so any event that arrives while
     * no callback is set is dropped.
     */
    interface IMCallback {
        fun onStatusCode(status: Int)

        fun onNumberReceived(number: String)

        fun onError(message: String? = null, exception: XException? = null)

        fun onMessageReceived(content: String, msgId: String, sender: String, timestamp: Long)

        fun onMessagesLoaded(messages: List<ChatMessage>)

        fun onUserStatus(online: Boolean, userId: String)

        /** The group's custom (board) messages from its history, newest first. */
        fun onHistoryLoaded(messages: ArrayList<V2TIMMessage>) {}
    }

    companion object {
        /**
         * The SYNCHRONIZED lazy creates exactly one instance even if several threads touch it
         * first, and every accessor below returns that same object.
         */
        private val lazyHolder = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { WtoIMManager() }
        val INSTANCE: WtoIMManager by lazyHolder
        val instance @JvmName("instanceValue") get() = INSTANCE
        fun getInstance() = INSTANCE
        val lazyInstance @JvmName("lazyInstanceValue") get() = INSTANCE
        fun getLazyInstance() = INSTANCE
    }

    var groupId = ""
        private set

    /**
     * A CONFLATED channel keeps only the newest value, so a status no one has received yet is
     * replaced by a later one.
     */
    val onlineChannel = Channel<Boolean>(Channel.CONFLATED)

    /**
     * Each live message is passed as a one-element list at index 0, which clears messageList
     * first, so onMessagesLoaded receives at most that one message.
     */
    internal val innerMsgListener = MessageListener {
        processMessage(listOf(it), 0)
    }
    private var customMessageHandler: (JSONObject) -> Unit = {}
    private var pointHandler: (TimestampDate) -> Unit = {}
    private var jsonListener: (JSONObject) -> Unit = {}
    /**
     * The same list is reused and handed to onMessagesLoaded by reference, so a receiver that
     * keeps it sees it cleared on the next processMessage call.
     */
    private val messageList = ArrayList<ChatMessage>()
    internal var callback: IMCallback? = null
    var pointChannel = Channel<ChannelMessage>(Channel.CONFLATED)
        private set
    var historyChannel = Channel<Int>(Channel.CONFLATED)
        private set
    /**
     * A placeholder Job, so cancel() is valid before restartSending has ever run.
     */
    private var sendJob: Job = Job()


    fun logout2() {
        V2TIMManager.getInstance().logout(LogoutCallback(this))
    }

    fun clearCallback() {
        callback = null
    }

    fun restartSending() {
        sendJob.cancel()
        pointChannel.cancel()
        historyChannel.cancel()
        // Cancelled channels cannot be reused, so fresh ones replace them, and the new loop reads
        // these properties.
        pointChannel = Channel(capacity = Channel.CONFLATED)
        historyChannel = Channel(capacity = Channel.CONFLATED)
        // Sends queued point messages one at a time, waiting for a signal on historyChannel after each
        sendJob = GlobalScope.launch(context = Dispatchers.IO) {
            while (true) {
                // Because pointChannel is conflated, several points queued during one wait
                // collapse into the newest one.
                val message = pointChannel.receive()
                val tmpMessage = V2TIMManager.getMessageManager()
                    .createCustomMessage(message.message.toByteArray())
                V2TIMManager.getMessageManager().sendMessage(
                    tmpMessage,
                    "",
                    groupId,
                    0,
                    false,
                    null,
                    CoroutineSendCallback(this@WtoIMManager)
                )
                // Suspends until some value is sent on historyChannel, so only one point send is
                // in flight at a time.
                historyChannel.receive()
            }
        }
    }

    /**
     * After this, restartSending must run again before queued points can be sent, since both channels
     * are cancelled.
     */
    fun cancelAll() {
        pointChannel.cancel()
        historyChannel.cancel()
        sendJob.cancel()
    }

    suspend fun awaitOnlineStatus(): Boolean {
        // Suspends until sendLoadHistorySignal delivers a value.
        return onlineChannel.receive()
    }

    fun sendLoadHistorySignal(isOk: Boolean) {
        GlobalScope.launch {
            onlineChannel.send(isOk)
        }
    }

    fun setCustomMessageHandler(u: (JSONObject) -> Unit) {
        this.customMessageHandler = u
    }

    fun setJsonListener(u: (JSONObject) -> Unit) {
        this.jsonListener = u
    }

    fun setPointHandler(f: (TimestampDate) -> Unit) {
        this.pointHandler = f
    }

    fun setCallback(callback: IMCallback) {
        this.callback = callback
    }

    fun sendTextMessage(msgContent: String) {
        val messageInfo = V2TIMManager.getMessageManager().createTextMessage(msgContent)
        V2TIMManager.getMessageManager()
            .sendMessage(
                messageInfo,
                "",
                groupId,
                0,
                false,
                null,
                SendMessageCallback(this)
            )
    }

    /**
     * Empty content returns before any message is created. When id is non-null, pointHandler
     * receives the created message's timestamp and msgID before the send starts.
     */
    fun sendPointMessage(pointContent: String, isOnline: Boolean, id: String?) {
        if (TextUtils.isEmpty(pointContent)) {
            return
        }
        val message = V2TIMManager.getMessageManager().createCustomMessage(pointContent.toByteArray())
        if (id != null) {
            val date = TimestampDate(message.timestamp, id, message.msgID)
            pointHandler(date)
        }
        V2TIMManager.getMessageManager().sendMessage(
            message,
            "",
            groupId,
            0,
            false,
            null,
            RetrySendMessageCallback(this)
        )
    }

    fun sendPhotoMessage(pointContent: String, isOnline: Boolean) {
        GlobalScope.launch(context = Dispatchers.Default) {
            // The coroutine reads pointChannel when it runs, so it sends to whichever channel
            // restartSending has most recently installed.
            pointChannel.send(ChannelMessage(pointContent, isOnline))
        }
    }

    fun sendUserStatus(isOnline: Boolean) {
        val netMsg = JSONObject()
        // With no stored account id, the user field is sent as an empty string.
        netMsg.put("user", AccountController.instance.userInfoStore?.id ?: "")
        // Types 401 and 400 match the "401" and "400" branches of processMessage, so peers receive
        // them as onUserStatus(true or false).
        if (isOnline) {
            netMsg.put("type", 401)
        } else {
            netMsg.put("type", 400)
        }
        val tmpMessage =
            V2TIMManager.getMessageManager().createCustomMessage(netMsg.toString().toByteArray())
        V2TIMManager.getMessageManager()
            .sendMessage(
                tmpMessage,
                "",
                groupId,
                0,
                false,
                null,
                EmptySendCallback()
            )
    }

    /**
     * Requests up to 1000 messages, and MessageListCallback is given both lambdas to report the
     * result.
     */
    fun loadGroupHistory(onSuccess: () -> Unit, onError: () -> Unit) {
        V2TIMManager.getMessageManager()
            .getGroupHistoryMessageList(
                groupId,
                1000,
                null,
                MessageListCallback(this, onError, onSuccess)
            )
    }

    fun login2(
        identifier: String,
        userSig: String,
        groupId: String,
        onLoginSuccess: () -> Unit,
        onLoginError: (Int) -> Unit
    ) {
        // Stored before login starts, so MessageListener already filters on the new group while
        // the login is pending.
        this.groupId = groupId
        Timber.d("id:$identifier,groupId:$groupId")
        V2TIMManager.getInstance()
            .login(
                identifier,
                userSig,
                LoginCallback(this, groupId, onLoginSuccess, onLoginError)
            )
    }

    fun initSdk(application: Application, sdkAppID: Int) {
        val config = V2TIMSDKConfig()
        config.setLogLevel(6)
        V2TIMManager.getInstance()
            .initSDK(application, sdkAppID, config, ImSdkListener(application))
    }

    /**
     * Precondition: index must be below list.size, so an empty list throws at list[index]. The
     * next index runs inside the converter's completion lambda, which keeps the list in order. For
     * example, with three messages, index 0 clears the list, indexes 0, 1 and 2 are converted in
     * turn, and index 2 delivers whatever was collected.
     */
    internal fun processMessage(list: List<V2TIMMessage>, index: Int) {
        if (index == 0) {
            messageList.clear()
        }
        val msg = list[index]
        if (msg.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            try {
                val customElem = msg.customElem
                val jsonStr = String(customElem.data)
                val json = JSONObject(jsonStr)
                // org.json getString turns the number sent as 401 into "401". A missing "type"
                // throws and is caught below, and conversion still runs.
                when (json.getString("type")) {
                    "3" -> {
                        json.getString("number")?.let { number ->
                            callback?.onNumberReceived(number)
                        }
                    }
                    "4" -> {
                        callback?.onStatusCode(5)
                    }
                    "1" -> {
                        callback?.onStatusCode(3)
                    }
                    "2" -> {
                        callback?.onStatusCode(4)
                    }
                    "100" -> {
                        callback?.onMessageReceived(
                            jsonStr,
                            list[index].msgID,
                            list[index].sender,
                            list[index].timestamp
                        )
                    }
                    "401" -> {
                        val id = json.getString("user")
                        callback?.onUserStatus(true, id)
                    }
                    "400" -> {
                        val id = json.getString("user")
                        callback?.onUserStatus(false, id)
                    }
                    "10" -> {
                        val data = json.getJSONObject("data")
                        // getString throws if a key is missing, which ends this branch through the
                        // catch. For example, userId "" with allAudio "on" gives status 20 for
                        // everyone.
                        if (data != null && data.getString("userId") != null) {
                            if (data.getString("userId") == "") {
                                if (data.getString("allAudio") == "on") {
                                    callback?.onStatusCode(20)
                                } else {
                                    callback?.onStatusCode(21)
                                }
                            }
                            // Per-user audio applies only to the current account, and a value
                            // other than "on" or "off" produces no callback.
                            if (data.getString("userId") == AccountController.instance.storedUserInfo?.id) {
                                if (data.getString("audio") == "on") {
                                    callback?.onStatusCode(20)
                                } else if (data.getString("audio") == "off") {
                                    callback?.onStatusCode(21)
                                }
                            }
                        }
                    }
                    "11" -> {
                        json.getString("userId")?.let { id ->
                            if (id == AccountController.instance.storedUserInfo?.id) {
                                callback?.onStatusCode(11)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Parse errors are only printed, and the message still goes on to conversion
                // below.
                e.printStackTrace()
            }
        }
        // A null conversion result is skipped, but the chain still moves on to the next index.
        MessageConverter.convert(list[index]) {
            if (it != null) {
                messageList.add(it)
            }
            if (index < list.size - 1) {
                processMessage(list, index + 1)
            } else if (messageList.size > 0) {
                callback?.onMessagesLoaded(messageList)
            }
        }
    }

    class MessageListener(private val mCall: (V2TIMMessage) -> Unit) : V2TIMAdvancedMsgListener() {
        override fun onRecvNewMessage(msg: V2TIMMessage) {
            // Compares against the shared INSTANCE's groupId, so messages from any other group are
            // ignored.
            if (msg.groupID == INSTANCE.groupId) {
                mCall(msg)
            }
        }
    }

    data class ChannelMessage(val message: String, val isOnline: Boolean)

    /**
     * Holds the created message's local timestamp, the caller's id, and the SDK-assigned msgID.
     */
    data class TimestampDate(val time: Long, val id: String, val msgId: String)
}
