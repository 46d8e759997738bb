/*
 * Shows a meeting's agenda, with add, edit and delete controls unless the meeting status is "2".
 * It reads the meeting id and status from the intent and registers an AgendaAdapter on a
 * ListModel. It then wires the add button, observes the view model's agenda and errors, and starts
 * the load. Clicks, dialogs and HTTP results all route back through programViewModel, whose
 * reloads refresh the list through AgendaListObserver.
 */
package com.brasadex.wto.android.module.meeting.detail.program

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brasadex.wto.android.R
import com.brasadex.wto.android.bean.ListModel
import com.brasadex.wto.android.bean.meeting.MeetingDetailResult
import com.google.android.material.button.MaterialButton
import com.lorvilia.cyberframe.base.BaseActivity
import com.lorvilia.cyberframe.utils.ViewModelDelegate

class MeetingProgramActivity : BaseActivity() {

    val programViewModel by ViewModelDelegate(ProgramViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_meeting_program_layout)

        // Missing extras become empty strings; an empty status still counts as editable, because
        // only "2" turns editing off.
        val id = intent.getStringExtra("meetingId").orEmpty()
        val mode = intent.getStringExtra("meetingStatus").orEmpty()

        val model = ListModel()
        val adapter = model.adapter
        val itemClickListener = ProgramItemClickCallback(this, mode)
        // meeting status "2" shows the agenda read-only
        val actionListener = if (mode != "2")
            AgendaDeleteCallback(this) else null
        // Agenda items are mapped to AgendaAdapter by their class; a null actionListener hides
        // every row's delete icon.
        adapter.register(
                MeetingDetailResult.MeetingAgenda::class.java,
                AgendaAdapter(itemClickListener, actionListener))

        findViewById<RecyclerView>(R.id.rvProgram).run {
            layoutManager = LinearLayoutManager(this@MeetingProgramActivity)
            this.adapter = model.adapter
        }

        if (mode != "2")
            findViewById<MaterialButton>(R.id.btnAdd).setOnClickListener(AddAgendaClickListener(this))
        else {
            // In read-only mode both the add button and its vBg background view are hidden.
            findViewById<MaterialButton>(R.id.btnAdd).let {
                it.visibility = View.GONE
                findViewById<View>(R.id.vBg).visibility = View.GONE
            }
        }

        programViewModel.getAgenda().observe(this, AgendaListObserver(model))
        programViewModel.errorLiveData.observe(this, ProgramErrorObserver(this))
        programViewModel.loadMeeting(id)
    }

    companion object

}
