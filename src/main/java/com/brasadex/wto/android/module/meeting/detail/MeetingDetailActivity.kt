/*
 * Shows a meeting's details in a list and connects the detail view model's LiveData streams to
 * observers for data, errors, progress, deletion, menus and the more button. The meeting id comes
 * in as the "meetingId" extra set by start. onResume reloads the meeting, so the screen refreshes
 * each time it comes back to the foreground. A picked contact comes back through onActivityResult,
 * which reads the contact's phone numbers and adds each one as a member of this meeting.
 */
package com.brasadex.wto.android.module.meeting.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import androidx.recyclerview.widget.LinearLayoutManager
import com.brasadex.wto.android.R
import com.brasadex.wto.android.base.WtoBaseActivity
import com.brasadex.wto.android.bean.ListModel
import com.brasadex.wto.android.bean.meeting.MeetingDetailInfo
import com.brasadex.wto.android.module.meeting.book.BookViewModel
import com.lorvilia.cyberframe.utils.ViewModelDelegate
import kotlinx.android.synthetic.main.activity_meet_detail.*

class MeetingDetailActivity : WtoBaseActivity() {
    // Launches the screen; the extra key here must match the key read in onResume and
    // onActivityResult.
    companion object {
        fun start(context: Context, meetingId: String) {
            context.startActivity(
                Intent(context, MeetingDetailActivity::class.java)
                    .putExtra("meetingId", meetingId)
            )
        }
    }

    private val detailViewModelDelegate = ViewModelDelegate(MeetingDetailViewModel::class.java)
    private val detailViewModel: MeetingDetailViewModel by detailViewModelDelegate

    /** Lets the listeners, which hold only the activity, reach its detail view model. */
    fun detailViewModelOf() = detailViewModel

    private val meetingViewModelDelegate = ViewModelDelegate(BookViewModel::class.java)
    private val meetingViewModel: BookViewModel by meetingViewModelDelegate

    // Any result that carries a data Uri is treated as a picked contact; a null intent or a null
    // Uri returns early.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val contactUri = data?.data ?: return
        contentResolver.query(contactUri, null, null, null, null).run {
            // Only the first row is read, and if the query returns no rows, no member is added.
            if (this.moveToFirst()) {
                val name =
                    this.getString(this.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))
                val hasPhone =
                    this.getString(this.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))
                val id = this.getString(this.getColumnIndex(ContactsContract.Contacts._ID))
                // HAS_PHONE_NUMBER is stored as a string, and "1" means the contact has at least
                // one number.
                if (hasPhone == "1") {
                    // Finds every phone row that belongs to this contact's id.
                    val pCur = contentResolver.query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null,
                        "contact_id = ?",
                        arrayOf(id ?: ""),
                        null
                    )
                    // Each number leads to its own addMember call, so a contact with two numbers
                    // is added twice, once per number. A missing meetingId extra is sent as "".
                    while (pCur!!.moveToNext()) {
                        val phoneNumber =
                            pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                        detailViewModel.addMember(
                            this@MeetingDetailActivity,
                            intent.getStringExtra("meetingId") ?: "",
                            name,
                            phoneNumber
                        )
                    }
                    pCur.close()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_meet_detail)

        // ListModel provides the adapter, and registering MeetingDetailInfo.Info binds that item
        // type to MeetingDetailAdapter, whose item clicks go to DetailItemClickListener.
        val listModel = ListModel()
        listModel.adapter.register(
            MeetingDetailInfo.Info::class.java,
            MeetingDetailAdapter(DetailItemClickListener(this))
        )

        rvInfo.layoutManager = LinearLayoutManager(this)
        rvInfo.adapter = listModel.adapter

        ivMore.setOnClickListener(ActionClickListener(this))

        // Each observer is bound to this activity's lifecycle, so it gets updates only while the
        // activity is started and is removed when the activity is destroyed.
        detailViewModel.apply {
            detailLiveData.observe(
                this@MeetingDetailActivity, MeetingDetailObserver(this@MeetingDetailActivity, listModel)
            )
            errorLiveData.observe(this@MeetingDetailActivity, ErrorObserver(this@MeetingDetailActivity))
            loadingLiveData.observe(
                this@MeetingDetailActivity,
                ProgressObserver(this@MeetingDetailActivity)
            )
            deletedLiveData.observe(this@MeetingDetailActivity, FinishObserver(this@MeetingDetailActivity))
            menuItemsLiveData.observe(this@MeetingDetailActivity, MenuObserver2(this@MeetingDetailActivity))
            canEditLiveData.observe(this@MeetingDetailActivity, MoreButtonObserver(this@MeetingDetailActivity))
        }
    }

    // onActivityResult runs before onResume, so this refresh is requested after any addMember
    // calls from a contact pick.
    override fun onResume() {
        super.onResume()
        val meetingId = intent.getStringExtra("meetingId")
        detailViewModel.refreshMeeting(meetingId)
    }
}
