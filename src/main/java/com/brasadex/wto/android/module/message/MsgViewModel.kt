/*
 * Holds the message screens' state as LiveData and fills it from the message repository, the
 * database and HTTP controllers. Database reads run on a background thread through doAsync and
 * publish their result inside uiThread. HTTP calls subscribe an observer and register the
 * disposable with the base view model. setMsgType remembers the current type so a confirmed invite
 * can reload the same list. The one-line aliases forward to the working methods under the names
 * other screens use.
 */
package com.brasadex.wto.android.module.message

import androidx.lifecycle.MutableLiveData
import com.brasadex.wto.android.bean.account.VersionData
import com.brasadex.wto.android.bean.meeting.MeetingDetailResult
import com.brasadex.wto.android.bean.message.HomeMsgItem
import com.brasadex.wto.android.bean.message.MsgListBean
import com.brasadex.wto.android.controller.AccountController
import com.brasadex.wto.android.controller.CompanyController
import com.brasadex.wto.android.controller.MeetingController
import com.brasadex.wto.android.controller.MessageController
import com.brasadex.wto.android.controller.PushController
import com.brasadex.wto.android.db.WtoDatabase
import com.brasadex.wto.android.db.message.WtoMsg
import com.lorvilia.cyberframe.base.BaseViewModel
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class MsgViewModel : BaseViewModel() {

    private val companyController = CompanyController()

    private val msgRepository = MessageController()

    val msgListLiveData = MutableLiveData<List<MsgListBean>>()

    private val unreadCountLiveData = MutableLiveData<Int>()

    val meetingDetailLiveData = MutableLiveData<MeetingDetailResult>()

    val homeMsgLiveData = MutableLiveData<List<HomeMsgItem>>()

    /**
     * Stays empty until setMsgType is called. MsgConfirmObserver hands this value back to
     * setMsgType to refresh.
     */
    private var currentMsgType = ""
    val msgType: String
        get() = currentMsgType

    val versionLiveData = MutableLiveData<VersionData>()

    fun setMsgType(type: String) {
        currentMsgType = type
        // The fetch runs off the main thread, and the value is assigned inside uiThread because
        // LiveData's value may only be set on the main thread.
        this@MsgViewModel.doAsync {
            val msgList = msgRepository.getMessagesByType(type)
            uiThread {
                msgListLiveData.value = msgList
            }
        }
    }

    /**
     * This method only clears the given type's messages in the background. No LiveData changes, so
     * showing the cleared state needs a separate setMsgType.
     */
    fun loadMsgListByType(type: String) {
        this@MsgViewModel.doAsync {
            msgRepository.clearMessagesByType(type)
        }
    }

    /** Callers' names: opening a group marks it read; rows answer invites and applications; search. */
    fun markMsgRead(type: String) = loadMsgListByType(type)
    fun replyCompanyInvite(item: WtoMsg, code: String) = verifyMeetingCode(item, code)
    fun replyCompanyApply(item: WtoMsg, code: String) = verifyCompanyCode(item, code)
    fun search(keyword: String) = searchMessages(keyword)

    /** Home's and the meeting tab's names: the home groups, the version check and its loading state. */
    fun loadHomeMessages() = loadHomeMsgs()
    fun loadMessages() = loadHomeMsgs()
    fun checkVersion() = observeAccountChanges()
    fun getOverlayStateLiveData() = loadingState

    fun loadHomeMsgs() {
        this@MsgViewModel.doAsync {
            val homeMsgs = msgRepository.getHomeMessageItems()
            uiThread { homeMsgLiveData.value = homeMsgs }
        }
    }

    fun loadUnreadCount() {
        // Reads the count and sets the value directly, so callers must be on the main thread.
        unreadCountLiveData.value = PushController.INSTANCE.msgNum
    }

    fun observeAccountChanges() {
        val disposable = AccountController.INSTANCE
            .checkVersion()
            .subscribeWith(VersionCheckObserver(this))
        // The subscription is registered with the base view model rather than kept here.
        addDisposable(disposable)
    }

    fun searchMessages(keyword: String) {
        doAsync {
            val matchedRecords = WtoDatabase.INSTANCE.wtoMsgDao.search(keyword)
            // Each matching database row is wrapped in a MsgListBean. No matches yields an empty
            // list, which still replaces the list currently shown.
            val matchedItems = ArrayList<MsgListBean>().apply { matchedRecords.forEach { add(MsgListBean(it)) } }
            uiThread {
                msgListLiveData.value = matchedItems
            }
        }
    }

    fun verifyMeetingCode(item: WtoMsg, code: String) {
        // On success MsgConfirmObserver writes code into item and reloads the current type; a
        // failure is posted to errorLiveData.
        val disposable = MeetingController.INSTANCE
            .acceptInvite(item.inviteId, code)
            .subscribeWith(MsgConfirmObserver(this, item, code))
        addDisposable(disposable)
    }

    fun verifyCompanyCode(item: WtoMsg, code: String) {
        // Same flow as verifyMeetingCode, but against the company controller, with MsgSaveObserver
        // handling the result.
        val disposable = companyController
            .confirmApply(item.inviteId, code)
            .subscribeWith(MsgSaveObserver(this, item, code))
        addDisposable(disposable)
    }
}
