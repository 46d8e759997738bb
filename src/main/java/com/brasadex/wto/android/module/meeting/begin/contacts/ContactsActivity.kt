/*
 * Builds a MeetingContactsViewModel from the intent's mode and meeting id, then binds its live
 * data to the contact list, the loading state, errors and the invitation result. Check changes and
 * search text go straight to the view model, which owns the checked set and the filter. On start
 * the previously selected contacts are restored from JSON and the phone's contacts are loaded.
 * Confirming submits, and the screen closes at once unless the mode is "add", where it waits for
 * the invitation to succeed.
 */
package com.brasadex.wto.android.module.meeting.begin.contacts

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.CommonUtils
import com.brasadex.wto.android.R
import com.brasadex.wto.android.base.WtoBaseActivity
import com.brasadex.wto.android.bean.ListModel
import com.brasadex.wto.android.bean.meeting.MeetingContacts

/**
 * The phone's address book: contacts with a number, filtered by name or phone. In mode "create"
 * the checked contacts go back to the booking; in mode "add" the newly checked numbers are invited
 * to the meeting by SMS.
 */
class ContactsActivity : WtoBaseActivity() {

    /**
     * The factory passes the intent extras in: a missing mode means "create" and a missing meeting
     * id an empty string. ViewModelProvider keeps the instance across configuration changes, so
     * the factory runs only when none is stored yet.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = MeetingContactsViewModel(
                intent.getStringExtra("mode") ?: "create",
                intent.getStringExtra("meetingId") ?: ""
            ) as T
        }).get(MeetingContactsViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_member)
        // The layout's own confirm and selected-count views are hidden; this screen confirms
        // through btnConfirm.
        findViewById<View>(R.id.tvConfirm).visibility = View.GONE
        findViewById<TextView>(R.id.tvSelected).visibility = View.GONE

        val model = ListModel()
        model.adapter.register(MeetingContacts::class.java, MeetingContactsAdapter(object : MeetingContactsAdapter.OnContactCheckListener {
            override fun onCheckChanged(holder: MeetingContactsAdapter.ContactViewHolder, contacts: MeetingContacts, isChecked: Boolean) {
                viewModel.setContactChecked(contacts, isChecked)
            }
        }))
        findViewById<RecyclerView>(R.id.rvMembers).apply {
            layoutManager = LinearLayoutManager(this@ContactsActivity)
            adapter = model.adapter
        }
        findViewById<EditText>(R.id.etSearch).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = viewModel.filterContacts(s?.toString() ?: "")
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        findViewById<Button>(R.id.btnConfirm).setOnClickListener {
            viewModel.submit()
            // Any mode but "add" closes right after submit; "add" stays open until addSuccessLive
            // reports true.
            if (intent.getStringExtra("mode") != "add") finish()
        }

        viewModel.contactsLive.observe(this, Observer { model.setItems(it) })
        viewModel.progressLive.observe(this, Observer { setLoading(it) })
        viewModel.errorLive.observe(this, Observer { CommonUtils.showToast(this, it) })
        viewModel.addSuccessLive.observe(this, Observer {
            // A false result leaves the screen open.
            if (it) {
                Toast.makeText(this, R.string.invitation_sent_success_tip, Toast.LENGTH_SHORT).show()
                finish()
            }
        })

        // A missing selection extra is read as an empty JSON array.
        viewModel.restoreSelected(intent.getStringExtra("selected") ?: "[]")
        viewModel.loadLocalContacts()
    }

    companion object {
        /**
         * The extra keys must match those read in onCreate and by the view model factory.
         */
        fun start(context: Context, selectedJson: String, meetingId: String = "", mode: String = "create") {
            context.startActivity(Intent(context, ContactsActivity::class.java).apply {
                putExtra("selected", selectedJson)
                putExtra("meetingId", meetingId)
                putExtra("mode", mode)
            })
        }
    }
}
