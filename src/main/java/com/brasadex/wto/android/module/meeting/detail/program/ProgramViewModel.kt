/*
 * Holds a meeting's agenda and runs its server calls: each load, add, modify and delete subscribes
 * its own observer and registers the subscription with addTo. Results come back through those
 * observers, and both dialog methods return silently until meetingDetail has been set.
 */
package com.brasadex.wto.android.module.meeting.detail.program

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.brasadex.wto.android.bean.meeting.MeetingDetailResult
import com.brasadex.wto.android.dialog.program.ProgramModifyDialog
import com.brasadex.wto.android.module.meeting.MeetingBaseViewModel

/**
 * @ClassName ProgramViewModel
 */
class ProgramViewModel : MeetingBaseViewModel() {

    var meetingDetail: MeetingDetailResult? = null

    /**
     * ProgramLoadObserver passes this value to loadMeeting after a successful modify, so it must
     * hold the id that reload should fetch.
     */
    var title = ""

    private val agendaLiveData = MutableLiveData<MutableList<MeetingDetailResult.MeetingAgenda>>()
    fun getAgenda(): MutableLiveData<MutableList<MeetingDetailResult.MeetingAgenda>> = agendaLiveData

    fun loadMeeting(meetingId: String) {
        meetingController.fetchMeetingDetail(meetingId)
            .subscribeWith(AgendaLoadObserver(this, meetingId))
            .addTo()
    }

    fun addAgenda(meetingId: String, time: String, content: String) {
        meetingController.saveNote(meetingId, time, content)
            .subscribeWith(AddAgendaObserver(this))
            .addTo()
    }

    fun modifyAgenda(id: String, time: String, content: String) {
        // Success reloads the whole meeting through ProgramLoadObserver rather than updating the
        // list locally.
        meetingController.postNote(id, time, content)
            .subscribeWith(ProgramLoadObserver(this))
            .addTo()
    }

    fun deleteAgenda(id: String) {
        meetingController.cancelMeeting(id)
            .subscribeWith(DeleteAgendaObserver(this))
            .addTo()
    }

    fun showEditDialog(context: Context, index: Int) {
        meetingDetail ?: return
        // Throws if index is outside the agenda list; context must also be a FragmentActivity or
        // the cast below fails.
        val agenda = meetingDetail!!.agenda[index]

        ProgramModifyDialog(meetingDetail!!, index, EditAgendaDialogListener(this, agenda))
            .showSafely((context as FragmentActivity).supportFragmentManager)
    }

    fun showAddDialog(context: Context) {
        meetingDetail ?: return
        val agenda = meetingDetail!!.agenda

        // Passing agenda.size targets the slot after the last entry, for example index 3 for a
        // three-item agenda.
        ProgramModifyDialog(meetingDetail!!, agenda.size, AddAgendaDialogListener(this))
            .showSafely((context as FragmentActivity).supportFragmentManager)
    }
}
