/*
 * Shows one meeting's details and lets the user invite people, copy the invite link, open files
 * and members, and begin or cancel the meeting. Click listeners and LiveData observers each hold
 * this activity and reach the two view models through its internal properties, so view model
 * results come back as observer callbacks that update the views. The meeting id comes from the
 * launch intent and is read by onResume, the polling loop and the contact result. onCreate starts
 * a coroutine that reloads the meeting every ten seconds, and onDestroy cancels it.
 */
package com.brasadex.wto.android.module.meeting.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.brasadex.wto.android.R
import com.brasadex.wto.android.base.WtoBaseActivity
import com.brasadex.wto.android.controller.AccountController
import com.brasadex.wto.android.dialog.InviteInputDialog
import com.brasadex.wto.android.dialog.MemberDialog
import com.brasadex.wto.android.module.meeting.begin.MeetingBeginViewModel
import com.google.android.material.button.MaterialButton
import com.lorvilia.cyberframe.utils.ViewModelDelegate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class NewMeetingDetailActivity : WtoBaseActivity() {


    /**
     * These are internal so the listener and observer classes in this package can call the view
     * models through the activity they hold.
     */
    internal val detailViewModel by ViewModelDelegate(MeetingDetailViewModel::class.java)
    internal val meetingBeginViewModel by ViewModelDelegate(MeetingBeginViewModel::class.java)
    /**
     * Both dialogs are null until assigned; ContactItemClickListener stores the manual invite
     * dialog in shareDialog.
     */
    internal var memberDialog: MemberDialog? = null
    internal var shareDialog: InviteInputDialog? = null
    var title = ""
    var owner = ""
    var place = ""
    private var meetingCode = ""
    private var password = ""
    /**
     * Evaluated once, when the activity object is created, from the account controller's current
     * user info.
     */
    val userId = AccountController.instance.userInfo2.id
    /**
     * Starts as a plain Job so cancelRefresh can run even if refreshMeetingData never replaced it.
     */
    private var refreshJob: Job = Job()


    companion object {

        /** Lets the observers, which hold only the activity, reach its begin view model. */
        fun getMeetingBeginViewModelFor(activity: NewMeetingDetailActivity) = activity.meetingBeginViewModel

        // meetingId must be given, because onResume and refreshMeetingData read it with !! and
        // throw if it is missing; isCreate defaults to false when absent.
        fun start(context: Context, meetingId: String, isCreate: Boolean) {
            val intent = Intent(context, NewMeetingDetailActivity::class.java)
            intent.putExtra("meetingId", meetingId)
            intent.putExtra("isCreate", isCreate)
            context.startActivity(intent)
        }
    }

    override
    fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only a result that carries a data URI is handled; requestCode and resultCode are not
        // checked, so a cancelled pick without data does nothing.
        intent?.data?.apply {
            contentResolver.query(this, null, null, null, null)?.apply {
                if (moveToFirst()) {
                    val contactName = getString(getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))
                    val hasPhoneNumber =
                        getString(getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))
                    val id = getString(getColumnIndex(ContactsContract.Contacts._ID))
                    // HAS_PHONE_NUMBER is read as text, so only the string 1 starts the phone
                    // lookup; in any other case no member is added.
                    if ("1" == hasPhoneNumber) {
                        // Phone rows are selected by the picked contact id, and each row becomes
                        // its own addMember call with the same name, so a contact with two numbers
                        // adds two members.
                        val cursor = contentResolver.query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id,
                            null,
                            null
                        )
                        while (cursor!!.moveToNext()) {
                            val phoneNumber =
                                cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                            // this@ is needed because intent inside this block is the result
                            // parameter; the meeting id comes from the launch intent, or is empty
                            // if absent.
                            val meetingId =
                                this@NewMeetingDetailActivity.intent.getStringExtra("meetingId") ?: ""
                            detailViewModel.addMember(
                                this@NewMeetingDetailActivity,
                                meetingId,
                                contactName,
                                phoneNumber
                            )
                        }
                        cursor.close()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_meeting_detail)


        findViewById<ImageView>(R.id.ivMore)
            .setOnClickListener(ViewModelActionClickListener(this))
        //邀请-微信
        findViewById<TextView>(R.id.tvInviteWX).setOnClickListener(
            DetailActionClickListener(this)
        )
        //邀请-邮箱
        findViewById<TextView>(R.id.tvInviteEmail).setOnClickListener(
            AddMemberClickListener(this)
        )
        //邀请-短信
        findViewById<TextView>(R.id.tvInviteSMS).setOnClickListener(
            InviteOptionsClickListener(this)
        )

        //复制邀请
        findViewById<TextView>(R.id.tvInviteCopy).setOnClickListener(
            CopyInviteClickListener(this)
        )

        //文件
        findViewById<TextView>(R.id.tvMeetingFliel).setOnClickListener(
            FileClickListener(this)
        )

        //获取成员
        findViewById<TextView>(R.id.tvMeetingMember).setOnClickListener(
            MemberClickListener(this)
        )
        // For a newly created meeting, posts the reset and clearFileToken strings on the default
        // EventBus and shows the clControl1 panel; otherwise that panel is hidden.
        if (intent.getBooleanExtra("isCreate", false)) {
            EventBus.getDefault().post("reset")
            EventBus.getDefault().post("clearFileToken")
            findViewById<ConstraintLayout>(R.id.clControl1).visibility = View.VISIBLE

        } else {
            findViewById<ConstraintLayout>(R.id.clControl1).visibility = View.GONE
        }
        //开始会议
        findViewById<MaterialButton>(R.id.btnBegin).setOnClickListener(
            BeginClickListener(this)
        )

        // Every observer is bound to this activity's lifecycle, so it gets values only while the
        // activity is started and is removed when the activity is destroyed.
        meetingBeginViewModel.loadingState.observe(this, LoadingObserver2(this))
        meetingBeginViewModel.permissionResult.observe(this,
            MeetingRefreshObserver(
                this
            )
        )
        meetingBeginViewModel.getJoinToken().observe(
            this,
            MeetingSessionObserver(this)
        )
        meetingBeginViewModel.getLoadingState().observe(this, MeetingToastObserver(this))

        //会议详情
        detailViewModel.resultLiveData.observe(this, MeetingDetailBinder(this))
        detailViewModel.errorLiveData.observe(this, MeetingErrorObserver(this))
        meetingBeginViewModel.errorEvent.observe(this, MeetingErrorHandlerObserver(this))
        detailViewModel.loadingLiveData.observe(this, LoadingObserver(this))
        detailViewModel.deletedLiveData.observe(this, ResetObserver(this))
        detailViewModel.loadingLiveData2.observe(this, ToastObserver(this))

        detailViewModel.menuItemsLiveData.observe(this, MenuObserver(this))

        detailViewModel.canEditLiveData.observe(this, CancelButtonVisibilityObserver(this))
        findViewById<MaterialButton>(R.id.btnCacel).setOnClickListener(
            CancelClickListener(this)
        )
        // Polling begins after all observers are attached, so the first load result already has
        // receivers.
        refreshMeetingData()
    }

    override fun onDestroy() {
        cancelRefresh()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        val meetingId = intent.getStringExtra("meetingId")!!
        // Each resume triggers a refresh on top of the polling loop, for example after returning
        // from the contact picker.
        detailViewModel.refreshMeeting(meetingId)
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * GlobalScope is not tied to the activity, so this main-dispatcher loop runs until
     * cancelRefresh; call it once, because a second call replaces refreshJob and only the newer
     * loop could then be cancelled.
     */
    fun refreshMeetingData() {
        val meetingId = intent.getStringExtra("meetingId")!!
        refreshJob = GlobalScope.launch(Dispatchers.Main) {
            while (true) {
                detailViewModel.loadMeeting(meetingId)
                // The ten-second delay (10 * 1000 ms) is also where cancellation takes effect,
                // since delay suspends and checks the job.
                delay(10 * 1000)
            }
        }
    }

    fun cancelRefresh() {
        try {
            // Called from onDestroy before super, so loading stops with the activity; cancelling a
            // job that has already finished has no effect.
            refreshJob.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
