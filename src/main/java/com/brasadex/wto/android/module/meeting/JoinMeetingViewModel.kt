/*
 * Drives joining a meeting: getMeetingToken fetches a room token, TokenTransformer routes the
 * response through handleTokenResponse's flatMap with MeetingTokenMapper, and
 * MeetingTokenObserver2 receives the result, calling loadMeetingDetail and publishing the token on
 * success. progressLiveData is set true before each request, and MeetingTokenObserver2 sets it
 * back to false. Each subscription is handed to addDisposable. The class is open, and
 * copyInvitation and deleteMeetingMembers are protected for subclasses.
 */
package com.brasadex.wto.android.module.meeting

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.brasadex.wto.android.R
import com.brasadex.wto.android.WtoApp
import com.brasadex.wto.android.bean.meeting.MeetingDetailResult
import com.brasadex.wto.android.bean.meeting.MeetingMember
import com.brasadex.wto.android.bean.meeting.MeetingToken
import com.brasadex.wto.android.controller.AccountController
import com.brasadex.wto.android.controller.MeetingController
import com.brasadex.wto.android.http.WtoResponse
import com.vondear.rxfeature.module.wechat.share.WechatShareTools
import com.lorvilia.cyberframe.base.BaseViewModel
import com.lorvilia.cyberframe.http.XException
import io.reactivex.Observable
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions

open class JoinMeetingViewModel : BaseViewModel() {

    /**
     * One controller instance from getInstance, used for every request made by this view model and
     * its subclasses.
     */
    protected val meetingController = MeetingController.getInstance()

    val tokenLiveData = MutableLiveData<MeetingToken>()
    val detailTokenLiveData = MutableLiveData<MeetingToken>()
    val loadingLiveData = MutableLiveData<Boolean>()
    /**
     * An alias of the base class's progressLiveData, read on each access, so token and detail
     * loading share one progress flag.
     */
    val detailLoadingLiveData get() = progressLiveData

    /**
     * enableLoading only changes failure handling: when true, MeetingTokenObserver2 sets
     * loadingLiveData to true instead of posting the exception to errorLiveData.
     */
    fun getMeetingToken(roomNum: String, roomPwd: String, enableLoading: Boolean = false) {
        // This uses setValue, so the method must be called on the main thread.
        progressLiveData.value = true
        addDisposable(
            meetingController.fetchRoomToken(roomNum, roomPwd)
                .compose(TokenTransformer(this))
                .subscribeWith(MeetingTokenObserver2(this,enableLoading))
        )
    }

    /**
     * Called by MeetingTokenObserver2 once a token arrives; the request uses only the token's id,
     * while TokenObserver receives the whole token.
     */
    fun loadMeetingDetail(meetingToken: MeetingToken) {
        progressLiveData.value = true
        addDisposable(
            meetingController.fetchMeetingDetailInfo(meetingToken.id)
                .subscribeWith(TokenObserver(this,meetingToken))
        )
    }

    @SuppressLint("StringFormatMatches")
    protected fun copyInvitation(context: Context, meetingInfo: MeetingDetailResult.MeetingInfo) {
        // The inviter's name comes from the current account's userInfo2.
        val name = AccountController.getInstance().userInfo2.name
        // an empty address is replaced by a fallback text, a missing one stays null
        val address = meetingInfo.panel.address?.let {
            if (TextUtils.isEmpty(it)) WtoApp.AppContext.getContext().getString(R.string.wto_invite_address_unknown) else it
        }
        // The format receives nine arguments, and the meeting password is passed twice, as the
        // seventh and ninth.
        val copyText = context.getString(
            R.string.meeting_invite_format, name, meetingInfo.meetingTheme,
            meetingInfo.beginTime, meetingInfo.panel.title, address,
            meetingInfo.meetingRoomNo, meetingInfo.meetingPassword, meetingInfo.shortUrl,
            meetingInfo.meetingPassword
        )
        val clipboardManager =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip has no label, and the text is placed on the clipboard before the same text is
        // shared.
        val clipData = ClipData.newPlainText(null, copyText)
        clipboardManager.setPrimaryClip(clipData)
        // The same invitation text is also shared to WeChat friends through WechatShareTools.
        WechatShareTools.shareText(copyText, WechatShareTools.SharePlace.Friend)
    }

    /**
     * The response body of the push-file notice is ignored; the caller only learns success or
     * failure through the two callbacks.
     */
    fun pushFile(
        pushId: String,
        fileUrl: String,
        fileName: String,
        onSuccess: () -> Unit,
        onError: (XException) -> Unit
    ) {
        val result = meetingController.pushFileNotice(pushId, fileUrl, fileName)
            .subscribeWith(CallbackObserver2(onSuccess, onError))
        addDisposable(result)
    }

    /**
     * The whole member list goes to updateMembers in one request, and its outcome reaches the
     * caller through the two callbacks.
     */
    protected fun deleteMeetingMembers(
        meetingId: String,
        meetingMembers: List<MeetingMember>,
        onSuccess: () -> Unit,
        onError: (XException) -> Unit
    ) {
        val result = meetingController.updateMembers(meetingId, meetingMembers)
            .subscribeWith(CallbackObserver(onSuccess, onError))
        addDisposable(result)
    }

    /** Asks for the permissions together; one combined answer (granted only if all are). */
    fun requestPermissions(activity: FragmentActivity, permissions: Array<String>): Observable<Permission> =
        RxPermissions(activity).requestEachCombined(*permissions)

    /**
     * Each emitted response is flatMapped through one MeetingTokenMapper, built with this view
     * model and the activity on top of the app's stack, or null when that activity is not a
     * FragmentActivity. The activity is looked up once, when compose calls this method, and not
     * for each emission.
     */
    fun handleTokenResponse(observable: Observable<WtoResponse<MeetingToken>>): Observable<WtoResponse<MeetingToken>> {
        return observable.flatMap(
            MeetingTokenMapper(
                this,
                WtoApp.AppContext.getActivityStack().currentActivity() as? FragmentActivity
            )
        )
    }
}
