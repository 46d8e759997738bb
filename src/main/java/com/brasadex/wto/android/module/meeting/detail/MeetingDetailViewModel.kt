/*
 * Backs the meeting detail screen by fetching meeting data, publishing it through LiveData, and
 * starting the member, file, contacts and join flows from the cached detail. refreshMeeting is the
 * only path that fills meetingDetail, so until it succeeds the actions, menu and copy helpers pass
 * empty ids or do nothing. loadMeeting only publishes to resultLiveData. Failed requests are
 * rewritten into errorLiveData, and loading flags are cleared on both success and failure.
 */
package com.brasadex.wto.android.module.meeting.detail

import com.brasadex.wto.android.R
import com.lorvilia.cyberframe.base.requestPermissionNotCall
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.brasadex.wto.android.PermissionGroups
import com.brasadex.wto.android.bean.event.RefreshMeetingListEvent
import com.brasadex.wto.android.bean.meeting.MeetingContacts
import com.brasadex.wto.android.bean.meeting.MeetingDetailInfo
import com.brasadex.wto.android.bean.meeting.MeetingDetailResult
import com.brasadex.wto.android.controller.AccountController
import com.brasadex.wto.android.http.HttpResultObserver
import com.brasadex.wto.android.module.meeting.JoinMeetingViewModel
import com.brasadex.wto.android.module.meeting.begin.contacts.ContactsActivity
import com.brasadex.wto.android.module.meeting.detail.file.MeetingFileActivity
import com.brasadex.wto.android.module.meeting.detail.member.MeetingMemberActivity
import com.lorvilia.cyberframe.http.XException
import com.lorvilia.cyberframe.utils.GsonHandler
import com.lorvilia.cyberframe.utils.RxBus

class MeetingDetailViewModel : JoinMeetingViewModel() {
    fun loadMeeting(meetingId: String) {
        val observer = meetingDetailResultObserver()
        meetingController.fetchMeetingDetail(meetingId).subscribeWith(observer).also { addDisposable(it) }
    }

    fun openMemberList(context: Context) {
        // isMaster is true only when the status is "0" and the current user's entry in members has
        // master "1". Any other status, or no matching member, gives false.
        val isMaster =
            if (meetingDetail?.meeting?.status == "0") meetingDetail?.members?.find { it.id == AccountController.instance.userInfo2.id }?.master == "1" else false
        MeetingMemberActivity.start(
            context,
            meetingDetail?.meeting?.id ?: "",
            GsonHandler.INSTANCE.toJson(meetingDetail?.members),
            isMaster
        )
    }

    fun openFileList(context: Context) {
        MeetingFileActivity.start(
            context,
            meetingDetail?.meeting?.id ?: "",
            meetingDetail?.meeting?.status ?: ""
        )
    }

    fun joinMeeting(context: Context) {
        // Does nothing until a meeting is cached; otherwise it requests a token with the room
        // number and password.
        meetingDetail?.meeting?.let { getMeetingToken(it.meetingRoomNo, it.meetingPassword) }
    }

    fun deleteMeeting() {
        val meetingId = meetingDetail?.meeting?.id ?: ""
        loadingLiveData.value = true
        val observer = deleteResultObserver()
        // The request is endMeeting. On success, deleteResultObserver also posts
        // RefreshMeetingListEvent on RxBus for any list subscribers, and it clears the loading
        // flag on either outcome.
        meetingController.endMeeting(meetingId).subscribeWith(observer).also { addDisposable(it) }
    }

    private fun meetingDetailResultObserver() =
            object : HttpResultObserver<MeetingDetailResult>() {
                override fun onSuccess(result: MeetingDetailResult?) {
                    resultLiveData.value = result
                }

                override fun onFailed(exception: XException) {
                    // The exception is rebuilt so that its message is never null, falling back to
                    // an empty string.
                    errorLiveData.value = XException(exception.status, exception.message ?: "")
                }
            }

    private fun deleteResultObserver() =
            object : HttpResultObserver<Any>() {
                override fun onSuccess(result: Any?) {
                    loadingLiveData.value = false
                    deletedLiveData.value = true
                    RxBus.getLazyInstance().post(RefreshMeetingListEvent())
                }

                override fun onFailed(exception: XException) {
                    errorLiveData.value = exception
                    loadingLiveData.value = false
                }
            }

    /**
     * Assigned only in the onSuccess of meetingDetailResultObserver2, and set back to null if that
     * success carries a null result.
     */
    private var meetingDetail: MeetingDetailInfo? = null

    /**
     * detailLiveData is filled by refreshMeeting and resultLiveData by loadMeeting, whose requests
     * return different types.
     */
    val detailLiveData = MutableLiveData<MeetingDetailInfo>()
    val resultLiveData = MutableLiveData<MeetingDetailResult>()

    /**
     * Follows the same owner rule that buildMenuItems uses to decide whether to show items.
     */
    val canEditLiveData = MutableLiveData<Boolean>()
    val deletedLiveData = MutableLiveData<Boolean>()
    val loadingLiveData2 = MutableLiveData<Boolean>()

    val menuItemsLiveData = MutableLiveData<List<MoreMenuItem>>()

    val actionEnabledLiveData = MutableLiveData<Boolean>()

    fun buildMenuItems() {
        // String?.equals on a null userId is true only when the account id is also null. So with
        // no cached detail, isNotMaster is normally true and the menu is empty.
        val isNotMaster =
            meetingDetail?.meeting?.status == "2" || meetingDetail?.meeting?.status == "4" || (!meetingDetail?.meeting?.userId.equals(
                AccountController.instance.userInfo2.id
            ))
        val isStarted = meetingDetail?.meeting?.status == "2"
        val isFinished = meetingDetail?.meeting?.status == "4"
        val menuItems: MutableList<MoreMenuItem> = mutableListOf()

        if (!isNotMaster) {
            // Example: the owner of a meeting with status "0" gets both the cancel and the
            // add-member items. With status "2" or "4", or for a non-owner, an empty list is
            // published.
            menuItems.add(
                    MoreMenuItem(
                            R.mipmap.wto_ic_cancel_meeting,
                            "取消会议"
                    ) { deleteMeeting() }
            )

            menuItems.add(
                    MoreMenuItem(
                            R.mipmap.wto_ic_add_member,
                            "添加成员"
                    ) { openContacts(it) }
            )
        }
        menuItemsLiveData.value = menuItems
    }

    /** Shares the invitation to WeChat (copied to the clipboard as well). */
    fun share(context: Context) {
        // Does nothing when no meeting is cached.
        meetingDetail?.meeting?.let { copyInvitation(context, it) }
    }

    fun setActionEnabled(isActions: Boolean) {
        actionEnabledLiveData.value = isActions
    }

    fun copyShortUrl(context: Context) {
        val name = AccountController.instance.userInfo2.name
        val shortUrl = meetingDetail?.meeting?.shortUrl

        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // shortUrl is null when no meeting is cached; the clip is still set and the toast still
        // shown.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, shortUrl))
        Toast.makeText(context, R.string.wto_copied_to_clipboard, Toast.LENGTH_SHORT).show()
    }

    fun addMember(activity: Activity, meetingId: String, name: String, phone: String) {
        // Status 200 in the response shows its message as a toast. Any other status goes to
        // errorLiveData with a non-null message.
        meetingController.inviteByPhone(meetingId, name, phone).doOnNext {
            if (it.status == 200) {
                val toast = Toast.makeText(activity, it.message, Toast.LENGTH_SHORT)
                toast.show()
            } else {
                errorLiveData.value = XException(it.status, it.message ?: "")
            }
        }.subscribeWith(object : HttpResultObserver<Any>() {
            // The response is already handled in doOnNext
            override fun onSuccess(result: Any?) {
            }

            override fun onFailed(exception: XException) {
            }
        })
    }

    fun refreshMeeting(meetingId: String) {
        // Cleared by meetingDetailResultObserver2 on both success and failure.
        loadingLiveData.value = true
        val observer = meetingDetailResultObserver2()
        meetingController.fetchMeetingDetailInfo(meetingId).subscribeWith(observer).also { addDisposable(it) }
    }

    private fun openContacts(activity: FragmentActivity) {
        // Existing members become MeetingContacts with fixed true and false flags.
        // ContactsActivity receives them as JSON together with the meeting id and the literal
        // "add".
        val contacts = meetingDetail?.members?.map {
            MeetingContacts(it.name, it.phone, true, false)
        }
        requestPermissionNotCall(
                activity,
                PermissionGroups.getContactsPermissions()
        ).subscribe {
            // Only a granted result opens ContactsActivity; on denial nothing is launched.
            if (it.granted) {
                ContactsActivity.start(
                        activity,
                        GsonHandler.INSTANCE.toJson(contacts),
                        meetingDetail?.meeting?.id ?: "",
                        "add"
                )
            } else {
                val showRequestPermission = it.shouldShowRequestPermissionRationale
            }
        }.also {
            addDisposable(it)
        }

    }

    private fun meetingDetailResultObserver2() =
            object : HttpResultObserver<MeetingDetailInfo>() {
                override fun onSuccess(result: MeetingDetailInfo?) {
                    Log.i("asdfasdfasdf","$result     ${AccountController.instance.userInfo2.id}")
                    meetingDetail = result
                    detailLiveData.value = result
                    // True only when userId equals the current account id and the status is
                    // neither "2" nor "4". A null result or null userId gives false.
                    canEditLiveData.value =
                        result?.meeting?.userId?.equals(
                                    AccountController.instance.userInfo2.id
                             ) == true && result?.meeting?.status != "2" && result?.meeting?.status != "4"

                    loadingLiveData.value = false
                }

                override fun onFailed(exception: XException) {
                    errorLiveData.value = XException(exception.status, exception.message ?: "")
                    loadingLiveData.value = false
                }
            }

    /**
     * action receives the hosting activity. The cancel item ignores it, while the add-member item
     * uses it for the permission request and for starting ContactsActivity.
     */
    data class MoreMenuItem(
        val iconRes: Int,
        val title: String,
        val action: (FragmentActivity) -> Unit
    )
}
