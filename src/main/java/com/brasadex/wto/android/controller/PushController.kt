package com.brasadex.wto.android.controller

import android.util.Log
import com.brasadex.wto.android.base.AliMessageReceiver
import com.brasadex.wto.android.base.ContextPrefsHolder
import com.brasadex.wto.android.bean.message.PushExtraModel
import com.brasadex.wto.android.db.WtoDatabase
import com.brasadex.wto.android.db.message.WtoMsg
import com.lorvilia.cyberframe.utils.JsonUtils
import timber.log.Timber
import me.lorvilia.lib.push.PushManager
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

/**
 * msgNum is kept under the current user's key, read again on each access.
 */
class PushController private constructor() : ContextPrefsHolder() {

    private val messageReceiver = AliMessageReceiver()

    // 未读消息数，按用户保存在 SharedPreferences 中
    var msgNum: Int
        get() = preferences.getInt(getMsgNumKey(), 0)
        set(value) = preferences.edit().putInt(getMsgNumKey(), value).apply()

    private val listeners = arrayListOf<Listener>()

    private fun getMsgNumKey(): String {
        return "wto_msg_num_" + AccountController.instance.getUserInfo2().id
    }

    companion object {
        /**
         * Synchronized lazy creation means the init block registers the push listener only once.
         */
        @get:JvmName("instanceValue") val instance: PushController by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PushController() }
        val INSTANCE get() = instance
        fun getInstance() = instance
    }

    init {
        PushManager.registerListener(PushCallback(this))
    }

    fun addListener(listener: Listener) = listeners.add(listener)

    fun removeListener(listener: Listener) = listeners.remove(listener)

    val deviceId: String?
        get() = PushManager.getRegistrationId(context)

    fun restartPush() {
        PushManager.setDebugMode(false)
        PushManager.init(context)
    }

    fun handlePushMessage(title: String, content: String) {
        doAsync(exceptionHandler = { Timber.d(it) }) {
            // Parsing runs inside doAsync, so a payload that isn't MessageFeild JSON reaches the
            // exceptionHandler.
            val feild: PushExtraModel.MessageFeild = JsonUtils.getInstance().fromJson(content, PushExtraModel.MessageFeild::class.java)
            Log.i("handlePushReceive", feild.toString())
            // When logged out, the message is not stored, msgNum is unchanged and listeners are
            // not told.
            if (!AccountController.instance.isLoggedIn()) return@doAsync
            // msgDate is the local receive time, not a time from the push.
            val now = System.currentTimeMillis()
            // Codes map to the type strings MessageController filters on. Any other code,
            // including null, is stored as "message" and grouped with meeting notices.
            val msg = when (feild.type) {
                "1", "4" -> {
                    WtoMsg(
                        msgDate = now, meetingTheme = feild.theme,
                        meetingTime = feild.time, meetingLocate = feild.place,
                        meetingContent = feild.content, meetingId = feild.meetingId,
                        inviteId = feild.inviteId, type = if (feild.type == "1") "invite" else "company_invite",
                        msgTitle = title
                    )
                }
                "2" -> {
                    WtoMsg(
                        msgDate = now, type = "delete", meetingTheme = feild.theme,
                        meetingTime = feild.time, meetingLocate = feild.place,
                        meetingContent = feild.content, meetingId = feild.meetingId,
                        msgTitle = title
                    )
                }
                "3" -> {
                    WtoMsg(
                        msgDate = now, type = "cancel", meetingTheme = feild.theme,
                        meetingTime = feild.time, meetingLocate = feild.place,
                        meetingContent = feild.content, meetingId = feild.meetingId,
                        msgTitle = title
                    )
                }
                "5", "6", "8" -> {
                    // Codes 5 to 8 carry only content and inviteId, and no meeting fields.
                    WtoMsg(
                        msgDate = now, type = "company_apply_reply",
                        meetingContent = feild.content, inviteId = feild.inviteId,
                        msgTitle = title
                    )
                }
                "7" -> {
                    WtoMsg(
                        msgDate = now, type = "company_apply",
                        meetingContent = feild.content, inviteId = feild.inviteId,
                        msgTitle = title
                    )
                }
                else -> {
                    WtoMsg(
                        msgDate = now, type = "message", meetingTheme = feild.theme,
                        meetingTime = feild.time, meetingLocate = feild.place,
                        meetingContent = feild.content, meetingId = feild.meetingId,
                        msgTitle = title
                    )
                }
            }
            WtoDatabase.instance.wtoMsgDao.insert(msg)
            // msgNum rises once per stored message, after the insert. Listeners run on the UI
            // thread, so they can touch views.
            msgNum++
            uiThread { listeners.forEach { it.onListChanged() } }
        }
    }

    interface Listener {
        fun onListChanged()
    }
}
