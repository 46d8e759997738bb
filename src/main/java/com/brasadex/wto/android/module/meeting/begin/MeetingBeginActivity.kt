/*
 * Shows a created meeting's details and offers ways to start it and to invite others. The activity
 * reads the meeting id from its intent, wires each button to MeetingBeginViewModel, registers
 * observers on the view model's LiveData, and then asks the view model to load the meeting detail.
 * Email and SMS invites go through an InviteInputDialog whose answer comes back as (hint, value)
 * pairs, and a contact picked from the phone book arrives through onActivityResult. Starting the
 * meeting ends in MeetingTokenObserver, which logs into IM and opens the session screen.
 */
package com.brasadex.wto.android.module.meeting.begin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import com.brasadex.wto.android.R
import com.brasadex.wto.android.base.WtoBaseActivity
import com.brasadex.wto.android.controller.AccountController
import com.brasadex.wto.android.dialog.InviteInputDialog
import com.brasadex.wto.android.module.meeting.detail.file.MeetingFileActivity
import com.lorvilia.cyberframe.utils.ViewModelDelegate
import kotlinx.android.synthetic.main.activity_host_meeting.*

/**
 * 已创建会议，展示会议基本信息的
 *
 */
class MeetingBeginActivity : WtoBaseActivity() {

    private val meetingBeginViewModel: MeetingBeginViewModel by ViewModelDelegate(MeetingBeginViewModel::class.java)

    // Gives other classes in the module access to the private view model.
    internal val viewModelOf get() = meetingBeginViewModel

    // Holds the open invite dialog so that the listener built in showInviteDialog can dismiss it;
    // each call replaces the dialog held before.
    internal var shareDialog: InviteInputDialog? = null

    // Empty until onCreate reads the extra; an intent without the extra leaves an empty id, which
    // is still passed to the loads and invites.
    var meetingId = ""
        private set
    // Read once, when the activity object is built; MeetingTokenObserver uses it as the IM login
    // id.
    val userId: String = AccountController.getInstance().getUserInfo().id

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_host_meeting)

        meetingId = intent.getStringExtra("meetingId") ?: ""

        //开始会议
        btnBegin.setOnClickListener {
            // Joins with the room number and password of the stored detail; before any detail is
            // stored, both are empty strings.
            meetingBeginViewModel.joinCurrentMeeting()
        }
        //会议文件
        tvMeetingFile.setOnClickListener {
            // Passes the meeting status along with the id; the status is an empty string while no
            // detail or meeting is loaded.
            MeetingFileActivity.start(
                this,
                meetingId,
                meetingBeginViewModel.meetingDetail?.meeting?.status ?: ""
            )
        }
        //微信会议
        tvInviteWX.setOnClickListener {
            meetingBeginViewModel.showShareDialog(this)
        }
        //邮箱会议
        tvInviteEmail.setOnClickListener {
                // An empty hint list makes showInviteDialog open the email form; the reply holds
                // the name at index 0 and the address at index 1.
                val content = arrayListOf<Pair<String, String>>()
                showInviteDialog(
                    getString(R.string.app_common_invite_email_hint),
                    getString(R.string.app_common_btn_invite),
                    content
                ) {
                    meetingBeginViewModel.shareToEmail(meetingId, it[0].second, it[1].second)
                }
        }
        //邀请
        tvInviteSMS.setOnClickListener {
            // Two hints make the list non-empty, which selects the SMS form; showInviteDialog only
            // checks whether the list is empty and does not display these hint texts.
            val content = arrayListOf<Pair<String, String>>()
            content
                .add(
                    Pair(
                        HINT_NAME,
                        getString(R.string.app_common_invite_phone_name_hint)
                    )
                )
            content
                .add(
                    Pair(
                        HINT_NUMBER,
                        getString(R.string.app_common_invite_phone_number_hint)
                    )
                )
            showInviteDialog(
                getString(R.string.app_common_invite_phone_hint),
                getString(R.string.app_common_btn_invite),
                content
            ) {
                // it[0] is the name and it[1] is the phone number, in the order that
                // showInviteDialog builds.
                meetingBeginViewModel.shareToPhone(meetingId, it[0].second, it[1].second)
            }
        }
        // 复制邀请
        tvInviteCopy.setOnClickListener {
            meetingBeginViewModel.copyInviteText(this, meetingId)
        }

        // Each observer is tied to this activity's lifecycle. getLoadingState() carries the
        // copied-to-clipboard flag, and getErrorMessage() carries the view model's status text,
        // whatever their names say.
        meetingBeginViewModel.getMessage().observe(this, ToastMessageObserver(this))
        meetingBeginViewModel.getLoadingState().observe(this, ShowToastObserver(this))
        meetingBeginViewModel.exceptionEvent().observe(this, ErrorObserver(this))
        meetingBeginViewModel.getMeetingDetail().observe(this, MeetingDetailObserver(this))
        meetingBeginViewModel.getJoinToken().observe(this, MeetingTokenObserver(this))
        meetingBeginViewModel.permissionResult.observe(this, SessionStartObserver(this))
        meetingBeginViewModel.loadingEvent().observe(this, LoadingStateObserver(this))
        meetingBeginViewModel.getErrorMessage().observe(this, ButtonStateObserver(this))
        meetingBeginViewModel.loadMeetingDetail(meetingId)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every request code is handled the same way; a result without a data URI, as when the
        // picker is cancelled, ends here.
        val uri = data?.data ?: return
        val cr = contentResolver
        val cursor = cr.query(uri, null, null, null, null)

        // Only the first row of the picked contact is read.
        if (cursor.moveToFirst()) {
            val name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))
            val number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER))
            val key = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID))
            // HAS_PHONE_NUMBER is read as a string, so "1" means the contact has at least one
            // number.
            if (number == "1") {
                // Selects all phone rows of that contact by its _ID. Each number found gets its
                // own SMS invite, so a contact with two numbers sends two requests.
                val phones = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + key, null, null)
                while (phones.moveToNext()) {
                    val phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                    meetingBeginViewModel.shareToPhone(intent.getStringExtra("meetingId") ?: "", name, phoneNumber)
                }
                phones.close()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on each return to the screen, for example back from the file list, so the shown
        // detail is refreshed; on the first start it follows the load in onCreate.
        meetingBeginViewModel.loadMeetingDetail(meetingId)
    }

    /**
     * Opens the invite input: with name and number hints for SMS, otherwise for email. The answer
     * comes back as (hint, value) pairs: the name first, then the address or number.
     */
    private fun showInviteDialog(
        title: String,
        button: String,
        hints: List<Pair<String, String>>,
        onInvite: (List<Pair<String, String>>) -> Unit
    ) {
        // Only whether hints is empty matters: [] gives "email", and any entry gives "sms".
        val type = if (hints.isEmpty()) "email" else "sms"
        shareDialog = InviteInputDialog(object : InviteInputDialog.InviteListener {
            override fun onInvite(email: String, value: String) {
                // The dialog's first argument is passed on as the name in both forms; the second
                // is labelled HINT_EMAIL or HINT_NUMBER according to type.
                onInvite(listOf(HINT_NAME to email, (if (type == "email") HINT_EMAIL else HINT_NUMBER) to value))
                shareDialog?.dismiss()
            }
        }, type)
        shareDialog?.showSafely(supportFragmentManager)
    }

    companion object {
        const val HINT_NAME = "name"
        const val HINT_NUMBER = "number"
        const val HINT_EMAIL = "email"

        /** Callers name the launcher through launcher. */
        val launcher get() = this

        /**
         * The started activity reads the id back under the same "meetingId" key in onCreate.
         */
        fun startMeeting(context: Context, meetingId: String) {
            val intent = Intent(context, MeetingBeginActivity::class.java)
            intent.putExtra("meetingId", meetingId)
            context.startActivity(intent)
        }
    }
}
