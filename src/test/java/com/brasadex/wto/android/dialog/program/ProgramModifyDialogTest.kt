/*
 * Drives ProgramModifyDialog on a bare FragmentActivity, with a plain Application in place of the
 * app's, and a fixed meeting holding one agenda item. An index equal to the agenda size opens the
 * dialog for a new item; index 0 opens the existing one. Every confirm the listener receives is
 * collected in saved. The tests fill the dialog's views, click its positive button, and check the
 * toast, the confirms and whether the dialog was dismissed.
 */
package com.brasadex.wto.android.dialog.program

import android.app.Application
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.brasadex.wto.android.R
import com.brasadex.wto.android.bean.meeting.MeetingDetailResult
import com.brasadex.wto.android.bean.meeting.MeetingDetailResult.MeetingInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** J28: the agenda dialog saves only with both a time and a content, and edits start from the item. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class ProgramModifyDialogTest {

    /**
     * One agenda item, so index 1 means a new entry and index 0 edits "10:10" / "Intro".
     */
    private val meeting = MeetingDetailResult(
        MeetingInfo(
            beginTime = "2026-12-15 10:00:00", endTime = "2026-12-15 11:00:00",
            pad = MeetingInfo.Pad(), meetingRoom = MeetingInfo.MeetingRoom(), panel = MeetingInfo.Panel(),
            userId = "u1", meetingDuration = "60"
        ),
        agenda = listOf(MeetingDetailResult.MeetingAgenda(id = "a1", timePoint = "10:10", content = "Intro"))
    )

    /**
     * Each onConfirm appends its time and content in call order; an empty list means the dialog
     * never confirmed.
     */
    private val saved = mutableListOf<Pair<String, String>>()

    private fun open(index: Int): ProgramModifyDialog {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = ProgramModifyDialog(meeting, index, object : ProgramModifyDialog.ProgramModifyListener {
            override fun onConfirm(time: String, content: String) {
                saved += time to content
            }
        })
        dialog.show(activity.supportFragmentManager)
        // Drains the main looper so the dialog fragment's transaction commits and its views exist
        // before the tests look them up.
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    @Test
    fun newItemNeedsTimeAndContent() {
        // An index equal to the agenda size opens a new item, so the time starts out blank.
        val dialog = open(meeting.agenda.size)
        val view = dialog.dialog!!
        assertEquals("", view.findViewById<TextView>(R.id.meeting_time).text.toString())

        view.findViewById<EditText>(R.id.input_content).setText("Review")
        view.findViewById<Button>(R.id.text_positive).performClick()
        // Content alone is refused with the time-and-content toast and no listener call.
        assertEquals(dialog.getString(R.string.tip_input_time_content), ShadowToast.getTextOfLatestToast())
        assertTrue(saved.isEmpty())

        // The time is written straight into the TextView that the confirm then reads.
        view.findViewById<TextView>(R.id.meeting_time).text = "10:30"
        view.findViewById<Button>(R.id.text_positive).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("10:30" to "Review"), saved)
        // After a valid confirm the dialog is no longer added to its fragment manager.
        assertFalse(dialog.isAdded)
    }

    @Test
    fun editShowsTheItem() {
        val view = open(0).dialog!!
        assertEquals("10:10", view.findViewById<TextView>(R.id.meeting_time).text.toString())
        assertEquals("Intro", view.findViewById<EditText>(R.id.input_content).text.toString())
    }
}
