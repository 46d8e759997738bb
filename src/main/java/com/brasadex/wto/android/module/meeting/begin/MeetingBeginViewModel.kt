/*
 * Holds the meeting shown by MeetingBeginActivity and runs its network work: loading the detail,
 * joining by room number and password, and sending email and SMS invites. Each request is a
 * reactive stream handed to addDisposable, and the results reach the activity through the LiveData
 * fields that the getters return. meetingDetail is the in-memory copy that joinCurrentMeeting,
 * showShareDialog and copyInviteText read. The companion's setMeetingDetail writes it, so until a
 * detail is stored those calls fall back to empty strings or null format arguments.
 */
package com.brasadex.wto.android.module.meeting.begin

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.brasadex.wto.android.R
import com.brasadex.wto.android.WtoApp
import com.brasadex.wto.android.bean.meeting.MeetingDetailResult
import com.brasadex.wto.android.bean.meeting.MeetingToken
import com.brasadex.wto.android.controller.AccountController
import com.brasadex.wto.android.controller.MeetingController
import com.brasadex.wto.android.dialog.ConfirmDialog
import com.lorvilia.cyberframe.base.BaseViewModel

class MeetingBeginViewModel : BaseViewModel() {
    private val meetingController = MeetingController.getInstance()
    /** The meeting picked last in a meeting list. */
    val selectedMeetingId = MutableLiveData<String>()
    /**
     * Null until a detail is stored; readers turn missing fields into empty strings or null
     * arguments.
     */
    internal var meetingDetail: MeetingDetailResult? = null
    private val messageEvent = MutableLiveData<String>()
    // Not named loadingState: a private field of that name hides BaseViewModel's public one from callers
    private val copiedState = MutableLiveData<Boolean>()
    private val meetingDetailEvent = MutableLiveData<MeetingDetailResult>()
    internal val hostTokenEvent = MutableLiveData<MeetingToken>()
    private val joinTokenEvent = MutableLiveData<MeetingToken>()
    /**
     * Points to the same object as errorLiveData, so a value written through exceptionEvent()
     * lands there.
     */
    internal val errorEvent = errorLiveData
    private val statusEvent = MutableLiveData<String>()

    /** 邮件分享*/
    fun shareToEmail(meetingId: String, name: String, email: String) {
        // ResponseConsumer sees each response before the EmptyObserver subscriber does.
        addDisposable(
            meetingController.inviteByEmail(meetingId, name, email)
                .doOnNext(ResponseConsumer(this))
                .subscribeWith(EmptyObserver())
        )
    }

    /** 加入到短信*/
    fun shareToPhone(meetingId: String, name: String, phone: String) {
        // ShareResponseConsumer turns each response into a message or an exception event;
        // SharePhoneObserver then does nothing on success or on failure.
        addDisposable(
            meetingController.inviteByPhone(meetingId, name, phone)
                .doOnNext(ShareResponseConsumer(this))
                .subscribeWith(SharePhoneObserver()))
    }

    fun getErrorMessage(): MutableLiveData<String> {
        return statusEvent
    }

    fun getLoadingState(): MutableLiveData<Boolean> {
        return copiedState
    }

    fun getMeetingDetail(): MutableLiveData<MeetingDetailResult> {
        return meetingDetailEvent
    }

    fun exceptionEvent() = errorEvent

    /** 加入会议的信息*/
    fun getJoinToken(): MutableLiveData<MeetingToken> {
        return joinTokenEvent
    }

    fun getMessage(): MutableLiveData<String> {
        return messageEvent
    }

    /** 加入会议*/
    fun joinCurrentMeeting() {
        // Both values fall back to empty strings when no detail is stored, and the token request
        // is still made with them.
        val roomNum = meetingDetail?.meeting?.meetingRoomNo ?: ""
        val roomPwd = meetingDetail?.meeting?.meetingPassword ?: ""
        joinMeeting(roomNum, roomPwd)
    }

    /** 分享到微信*/
    fun showShareDialog(context: Context) {
        val name = AccountController.getInstance().getUserInfo().name
        meetingDetail?.meeting?.shortUrl
        meetingDetail?.meeting?.meetingPassword
        // Format arguments in order: user name, theme, begin time, panel title, panel address,
        // room number, password and short URL. An empty address becomes the "unknown" text, while
        // a null address stays null.
        val content = context.getString(
            R.string.meeting_begin_share_content,
            name,
            meetingDetail?.meeting?.meetingTheme,
            meetingDetail?.meeting?.beginTime,
            meetingDetail?.meeting?.panel?.title,
            meetingDetail?.meeting?.panel?.address?.let { if (TextUtils.isEmpty(it)) WtoApp.getInstance().getString(R.string.panel_region_address_unknown) else it },
            meetingDetail?.meeting?.meetingRoomNo,
            meetingDetail?.meeting?.meetingPassword,
            meetingDetail?.meeting?.shortUrl
        )
        val title = context.getString(R.string.app_common_dialog_share_title)

        val subTitle = context.getString(R.string.app_common_dialog_btn_got)
        // The text is shared only if the user confirms, through WechatShareCallback.
        val dialog = ConfirmDialog(title, subTitle, WechatShareCallback(content))
        // context must be a FragmentActivity, or this cast throws ClassCastException.
        dialog.showSafely((context as FragmentActivity).supportFragmentManager)

    }

    fun copyInviteText(context: Context, meetingId: String) {
        // Builds the same text as showShareDialog, with the same arguments in the same order.
        val content = context.getString(R.string.meeting_begin_share_content,
            AccountController.getInstance().getUserInfo().name,
            meetingDetail?.meeting?.meetingTheme,
            meetingDetail?.meeting?.beginTime,
            meetingDetail?.meeting?.panel?.title,
            meetingDetail?.meeting?.panel?.address?.let { if (TextUtils.isEmpty(it)) WtoApp.getInstance().getString(R.string.panel_region_address_unknown) else it },
            meetingDetail?.meeting?.meetingRoomNo,
            meetingDetail?.meeting?.meetingPassword,
            meetingDetail?.meeting?.shortUrl)
        val cm =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Replaces whatever the clipboard held with the invite text, with no label.
        cm.setPrimaryClip(ClipData.newPlainText(null, content))
        // The activity observes getLoadingState() with ShowToastObserver, so setting true here reports
        // that the text was copied.
        copiedState.value = true
    }

    fun loadMeetingDetail(meetingId: String) {
        addDisposable(meetingController.fetchMeetingDetail(meetingId)
            .subscribeWith(DetailResultObserver(this))
        )
    }

    fun joinMeeting(roomNum: String, roomPwd: String) {
        // Set before the request so that LoadingStateObserver in the activity sees the loading
        // state while the token is fetched.
        loadingEvent().value = true
        // If the top activity is not a FragmentActivity, the safe cast passes null to
        // TokenTransformer.
        addDisposable(meetingController.fetchRoomToken(roomNum, roomPwd)
            .compose(
                TokenTransformer(
                    this,
                    WtoApp.getActivityStack().getTopActivity() as? FragmentActivity
                )
            ).subscribeWith(TokenObserver(this))
        )
    }

    /**
     * 加入当前会议
     */
    fun enterMeeting(meetingToken: MeetingToken) {
        // Raises the same loading flag as joinMeeting before the request starts.
        loadingEvent().value = true
        // Looks up the meeting by the token's id; MemberHostObserver also receives the token
        // itself.
        addDisposable(meetingController.fetchMeetingDetailInfo(meetingToken.id)
            .subscribeWith(MemberHostObserver(this, meetingToken))
        )
    }

    companion object {
        /**
         * 设置内存中保存的会议信息
         * */
        fun setMeetingDetail(d: MeetingBeginViewModel, n: MeetingDetailResult) {
            // Replaces any detail stored before; the next join, share or copy reads the new one.
            d.meetingDetail = n
        }
    }
}
