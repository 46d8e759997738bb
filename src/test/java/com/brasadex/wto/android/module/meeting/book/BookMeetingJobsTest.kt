/*
 * Robolectric tests drive meeting booking: the home screen's Book tab, the member picker, the time
 * panel, the detail screen, the member list, the address-book contacts, the begin screens and the
 * agenda, all against the Store returned by AppSteps.server(). Each test seeds that store with
 * users, companies, panels or booked meetings, logs in, clicks views and uses waitFor until
 * background work lands, then asserts on store records or on intents of started activities. The
 * store and host are made fresh before each test. draftResets counts emissions of
 * BookMeetingViewModel.detailsLiveData, so the tests can wait until the background resets of the
 * booking draft are done before they type into the form.
 */
package com.brasadex.wto.android.module.meeting.book

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.AppSteps
import com.brasadex.wto.android.AppSteps.app
import com.brasadex.wto.android.AppSteps.booked
import com.brasadex.wto.android.AppSteps.row
import com.brasadex.wto.android.AppSteps.started
import com.brasadex.wto.android.AppSteps.waitFor
import com.brasadex.wto.android.R
import com.brasadex.wto.android.bean.meeting.MeetingMember
import com.brasadex.wto.android.bean.meeting.SelectMember
import com.brasadex.wto.android.module.home.HomeActivity
import com.brasadex.wto.android.module.meeting.book.add.AddMemberActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.brasadex.wto.android.module.meeting.detail.NewMeetingDetailActivity
import com.brasadex.wto.android.module.meeting.detail.member.MeetingMemberActivity
import com.brasadex.wto.android.module.meeting.detail.program.MeetingProgramActivity
import com.brasadex.wto.android.module.meeting.session.MeetingSessionActivity
import com.brasadex.wto.android.widget.SelectView
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.view.ViewGroup
import com.brasadex.wto.android.module.meeting.begin.MeetingBeginActivity
import com.brasadex.wto.android.module.meeting.begin.MeetingBeginViewModel
import com.brasadex.wto.android.module.meeting.begin.contacts.ContactsActivity
import com.brasadex.wto.android.module.message.MsgMeetingBeginActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import android.widget.DatePicker
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import me.drakeet.multitype.MultiTypeAdapter
import stubserver.Store

/** J20, J22, J24, J25, J27, J28: booking a meeting and what its detail screen offers. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class BookMeetingJobsTest {

    /**
     * Server-side records; tests read meetings, members and codes here instead of going through
     * the UI.
     */
    private lateinit var store: Store
    /**
     * The logged-out user made for every test; tests that book as someone else make their own user
     * instead.
     */
    private lateinit var host: Store.User

    /**
     * Runs before each test, so every test starts with a new server store, the meeting permissions
     * granted and a new host.
     */
    @Before
    fun logIn() {
        store = AppSteps.server()
        AppSteps.grantMeetingPermissions()
        host = AppSteps.newUser(store, "Host")
    }

    /** J20, J22: theme, a time on the room's bar, the panel and two colleagues → the meeting is stored and its detail opens. */
    @Test
    fun bookWithThemeTimePanelAndTwoMembers() {
        // Bo and Cy join this company, with each entered in company.members under the value "2".
        val company = store.addCompany("Acme", host)
        val (b, c) = listOf("Bo", "Cy").map { AppSteps.newUser(store, it).also { u -> u.companyId = company.id; company.members[u.id] = "2" } }
        val panel = store.addPanel("Room A", "Floor 3").apply { companyId = company.id; ordinal = "1" }
        AppSteps.login(host)
        // Returns only after the draft has been reset twice, so later typing is not overwritten.
        val (activity, view) = bookingScreen()

        view.findViewById<View>(R.id.ivAddMember).performClick()
        // Robolectric records the started intent but does not create the activity, so the test
        // builds AddMemberActivity from that intent.
        val picker = Robolectric.buildActivity(AddMemberActivity::class.java, started(AddMemberActivity::class.java)).setup().get()
        val people = picker.findViewById<RecyclerView>(R.id.rvMembers)
        // Before any search the picker lists three rows.
        waitFor { people.adapter!!.itemCount == 3 }
        val search = picker.findViewById<EditText>(R.id.etSearch)
        // Each search must narrow the list to exactly that one user, first by phone and then by
        // e-mail.
        for ((text, who) in listOf(b.phone to b, c.email to c)) { // found on the server by phone, by e-mail
            search.setText(text)
            waitFor { (people.adapter as MultiTypeAdapter).items.map { (it as SelectMember).meetingMember.id } == listOf(who.id) }
        }
        // Clearing the search must bring back the full list of three rows.
        search.setText("")
        waitFor { people.adapter!!.itemCount == 3 }
        // Rows 1 and 2 are selected; row 0 is not clicked.
        for (i in 1..2) row(people, i).performClick()
        // Confirming must finish the picker and hand the selection back, so the form's own member
        // list grows to three.
        picker.findViewById<View>(R.id.btnConfirm).performClick()
        AppSteps.idle()
        assertTrue(picker.isFinishing)
        waitFor { view.findViewById<RecyclerView>(R.id.rvMembers).adapter!!.itemCount == 3 }

        view.findViewById<View>(R.id.viewSelectTime).performClick()
        AppSteps.idle()
        // The time panel is a fragment found by its tag; requireView throws if it has no view yet.
        val time = activity.supportFragmentManager.findFragmentByTag("NewBookTimeSelectedFragment")!!.requireView()
        val rooms = time.findViewById<RecyclerView>(R.id.rvRoom)
        waitFor { rooms.adapter!!.itemCount == 1 } // the default panel, already chosen
        // Waiting for this third reset before changing the date keeps the reset from landing after
        // the new date and time.
        waitFor { draftResets == 3 } // choosing it resets the draft once more
        // A date of tomorrow keeps 22:00 in the future whatever time the test runs.
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
        time.findViewById<DatePicker>(R.id.datePicker)
            .updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH))
        val bar = time.findViewById<SelectView>(R.id.svTime)
        // 96 slots are 24 hours of quarter hours.
        waitFor { bar.itemList.size == 96 }
        // 96 quarter-hour slots of 10 px: drag from 22:00 over two slots
        bar.layout(0, 0, 200, 960)
        drag(bar, 885f, 895f)
        time.findViewById<View>(R.id.tvConfirm).performClick()
        AppSteps.idle()

        view.findViewById<EditText>(R.id.etMeetingTheme).setText("Budget review")
        view.findViewById<View>(R.id.btnConfirm).performClick()
        // The booking's result is the started detail intent; its meetingId extra keys
        // store.meetings.
        val detail = started(NewMeetingDetailActivity::class.java)!!
        val meeting = store.meetings[detail.getStringExtra("meetingId")]!!
        assertEquals("Budget review", meeting.theme)
        // The digits in the pattern are not pattern letters, so the expected string is tomorrow's
        // date followed by a literal 22:00:00.
        assertEquals(SimpleDateFormat("yyyy-MM-dd 22:00:00").format(tomorrow.time), meeting.beginTime)
        assertEquals(30, meeting.duration)
        assertEquals(panel.id, meeting.panelId)
        // The host is a member without being picked.
        assertEquals(setOf(host.id, b.id, c.id), meeting.members.keys)

        // The detail screen is built from the same intent; its theme appears only once the detail
        // has loaded, and the place shows the panel's name.
        val screen = Robolectric.buildActivity(NewMeetingDetailActivity::class.java, detail).setup().get()
        waitFor { screen.findViewById<TextView>(R.id.tvMeetingTheme).text.toString() == "Budget review" }
        assertEquals("Room A", screen.findViewById<TextView>(R.id.meetingPlace).text.toString())
    }

    /**
     * J20: the default time ("Now") books each meeting to begin at its save; after a booking the form is back to its
     * defaults, whose themes fit a long name in English as in Chinese.
     */
    @Test
    fun bookNowBeginsNow() {
        // The user's name is a format argument of both default themes checked below.
        val user = AppSteps.newUser(store).apply { name = "Odalys Ferreira" }
        val company = store.addCompany("Acme", user)
        store.addPanel("Room A", "Floor 3").apply { companyId = company.id; ordinal = "1" }
        AppSteps.login(user)
        val (_, view) = bookingScreen()
        val theme = view.findViewById<EditText>(R.id.etMeetingTheme)
        val remarks = view.findViewById<EditText>(R.id.etMeetingRemarks)
        remarks.setText("Bring slides")
        // Index 0 checks the form as first shown (default book_meeting_theme, remarks still
        // typed). Index 1 checks it after one booking: one more reset, theme meeting_def_title,
        // remarks cleared.
        for ((booked, default) in listOf(R.string.book_meeting_theme, R.string.meeting_def_title).withIndex()) {
            // after a booking the form is reset, and the room comes with the panels' answer
            waitFor { draftResets == 2 + booked && theme.text.toString() == app.getString(default, user.name) && remarks.text.isNotEmpty() == (booked == 0) }
            // This is cut to whole seconds because beginTime has second precision; for example,
            // 1234567 ms becomes 1234000. The begin must then fall within one minute after it.
            val now = System.currentTimeMillis() / 1000 * 1000
            view.findViewById<View>(R.id.btnConfirm).performClick()
            val meeting = store.meetings[started(NewMeetingDetailActivity::class.java)!!.getStringExtra("meetingId")]!!
            assertEquals(app.getString(default, user.name), meeting.theme)
            assertTrue(SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(meeting.beginTime).time in now..now + 60_000)
            Thread.sleep(2100) // one tap per two seconds
        }
    }

    /** J20: copying a past meeting fills the form with its theme, remarks and members. */
    @Test
    fun copyAPastMeetingFillsTheForm() {
        val bo = AppSteps.newUser(store, "Bo")
        // Made two hours in the past, so it is a past meeting the copy dialog can offer; Bo is a
        // member.
        booked(store, host, "Retro", minutesFromNow = -120).apply { content = "Notes"; members[bo.id] = "0" }
        AppSteps.login(host)
        val (activity, view) = bookingScreen()
        view.findViewById<View>(R.id.tvMeetingCopy).performClick()
        // dialog() waits until the HistoryMeetingDialog fragment exists and has its Dialog.
        val list = dialog(activity, "HistoryMeetingDialog").findViewById<RecyclerView>(R.id.dhmRv)
        waitFor { list.adapter!!.itemCount == 1 }
        // The confirm button sits inside the row, not on the dialog.
        row(list, 0).findViewById<View>(R.id.btnConfirm).performClick()
        AppSteps.idle()
        assertEquals("Retro", view.findViewById<EditText>(R.id.etMeetingTheme).text.toString())
        assertEquals("Notes", view.findViewById<EditText>(R.id.etMeetingRemarks).text.toString())
        // The copied members keep the order host, then Bo.
        assertEquals(listOf(host.phone, bo.phone), (view.findViewById<RecyclerView>(R.id.rvMembers).adapter as MultiTypeAdapter).items.map { (it as MeetingMember).phone })
    }

    /** J20: the theme must be given and at most 20 characters long; nothing is booked otherwise, and "Now" stays now. */
    @Test
    fun bookingRefusesAnEmptyOrLongTheme() {
        store.addPanel("Room A", "Floor 3").apply { companyId = store.addCompany("Acme", host).id; ordinal = "1" }
        AppSteps.login(host)
        val (_, view) = bookingScreen()
        val theme = view.findViewById<EditText>(R.id.etMeetingTheme)
        // The empty theme and 21 characters (one more than the limit of 20) must each give their
        // own message.
        for ((text, message) in listOf("" to R.string.please_input_meeting_name, "x".repeat(21) to R.string.tip_too_long_meeting_name)) {
            theme.setText(text)
            // The toast count is taken before each tap, so the next assertion proves exactly one
            // toast per refused tap.
            val toasts = ShadowToast.shownToastCount()
            view.findViewById<View>(R.id.btnConfirm).performClick()
            waitFor { ShadowToast.showedToast(app.getString(message)) }
            assertEquals("one toast", toasts + 1, ShadowToast.shownToastCount())
            Thread.sleep(2100) // one tap per two seconds
        }
        // No meeting of the host's was stored by the refused taps.
        assertTrue(store.meetings.values.none { it.userId == host.id })
        theme.setText("Planning")
        // The refused taps took over four seconds, so a begin time at or after this moment shows
        // that "Now" is taken at the save, not when the form opened.
        val now = System.currentTimeMillis() / 1000 * 1000
        view.findViewById<View>(R.id.btnConfirm).performClick()
        val meeting = store.meetings[started(NewMeetingDetailActivity::class.java)!!.getStringExtra("meetingId")]!!
        assertTrue(SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(meeting.beginTime).time >= now)
    }

    /** J20: shown again, the Book tab offers the room added meanwhile (its default), and BOOK books it. */
    @Test
    fun bookTabShownAgainOffersTheCurrentRoom() {
        AppSteps.login(host)
        // The tab opens before any company or panel exists, so its first two panel answers have no
        // room.
        val (home, view) = bookingScreen()
        val company = store.addCompany("Acme", host)
        val panel = store.addPanel("Fjord Room", "Floor 1").apply { companyId = company.id; ordinal = "1" }
        // Switching to another tab and back makes the Book tab ask for panels again.
        showTab(home, R.id.home_mine)
        showTab(home, R.id.home_book)
        // The third reset carries the panel added after the tab opened.
        waitFor { draftResets == 3 }
        view.findViewById<View>(R.id.btnConfirm).performClick()
        assertEquals(panel.id, store.meetings[started(NewMeetingDetailActivity::class.java)!!.getStringExtra("meetingId")]!!.panelId)
    }

    /** J24: invite by email (a bad address is refused) and by SMS, then cancel the meeting. */
    @Test
    fun detailInvitesThenCancels() {
        AppSteps.login(host)
        // Two hours ahead, so the meeting can still be invited to and cancelled.
        val meeting = booked(store, host, "Launch", minutesFromNow = 120)
        val screen = detailScreen(meeting)

        screen.findViewById<View>(R.id.tvInviteEmail).performClick()
        val mail = dialog(screen, "InviteInputDialog")
        mail.findViewById<EditText>(R.id.name_input_edit_text).setText("Ann")
        // An address with nothing after @ must be refused with the format toast and add no one.
        mail.findViewById<EditText>(R.id.email_input).setText("ann@")
        mail.findViewById<View>(R.id.dialog_primary_button).performClick()
        assertEquals(app.getString(R.string.error_msg_email_format), ShadowToast.getTextOfLatestToast())
        mail.findViewById<EditText>(R.id.email_input).setText("ann@mail.example")
        mail.findViewById<View>(R.id.dialog_primary_button).performClick()
        // A temporary user with the corrected address is added to the meeting on the server.
        waitFor { meeting.tempUsers.any { it.email == "ann@mail.example" } }

        screen.findViewById<View>(R.id.tvInviteSMS).performClick()
        // Row 1 of the list dialog leads to the second InviteInputDialog, the one with the SMS
        // fields.
        row(dialog(screen, "ListSelectDialog").findViewById(R.id.item_recycler_view), 1).performClick()
        val sms = dialog(screen, "InviteInputDialog")
        sms.findViewById<EditText>(R.id.dwiInputEt).setText("13812345678")
        sms.findViewById<View>(R.id.btSure).performClick()
        waitFor { meeting.tempUsers.any { it.phone == "13812345678" } }

        screen.findViewById<View>(R.id.btnCacel).performClick()
        // Cancelling asks first; only confirming marks the meeting cancelled and closes the
        // screen.
        dialog(screen, "ConfirmDialog").findViewById<View>(R.id.dialog_confirm_btn).performClick()
        waitFor { meeting.cancelled }
        waitFor { screen.isFinishing }
    }

    /** J27: the host removes a member from the detail's member list. */
    @Test
    fun hostRemovesAMember() {
        val guest = AppSteps.newUser(store, "Guest")
        AppSteps.login(host)
        // The guest is added directly in the store, so the member list shows the host and the
        // guest.
        val meeting = booked(store, host, "Plan", minutesFromNow = 120).apply { members[guest.id] = "0" }
        val screen = detailScreen(meeting)

        screen.findViewById<View>(R.id.tvMeetingMember).performClick()
        val list = Robolectric.buildActivity(MeetingMemberActivity::class.java, started(MeetingMemberActivity::class.java)).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.rvList)
        waitFor { rows.adapter!!.itemCount == 2 }
        // The guest's row is found by name, so the test does not depend on row order.
        val position = (0..1).first { row(rows, it).findViewById<TextView>(R.id.tvName).text.toString() == guest.name }
        row(rows, position).findViewById<View>(R.id.tvDelete).performClick()
        // Deleting needs the confirm dialog; the row goes away and the server keeps only the host.
        dialog(list, "ConfirmDialog").findViewById<View>(R.id.dialog_confirm_btn).performClick()
        waitFor { rows.adapter!!.itemCount == 1 }
        assertEquals(setOf(host.id), meeting.members.keys)
    }

    /** J23: the host adds a colleague from the phone's address book through the detail's menu. */
    @Test
    fun hostAddsAPhoneContact() {
        val dee = AppSteps.newUser(store, "Dee")
        // The contacts provider answers with Dee's name and phone, and Dee is also a user on the
        // server.
        addressBook(dee.name to dee.phone)
        AppSteps.grantContactsPermissions()
        AppSteps.login(host)
        val meeting = booked(store, host, "Sync", minutesFromNow = 120)
        val screen = detailScreen(meeting)

        screen.findViewById<View>(R.id.ivMore).performClick()
        AppSteps.idle()
        // The menu is the newest popup window Robolectric saw; its content view holds one child
        // per entry.
        val menu = shadowOf(app).latestPopupWindow.contentView as ViewGroup
        menu.getChildAt(1).performClick() // cancel, add members
        val contacts = Robolectric.buildActivity(ContactsActivity::class.java, started(ContactsActivity::class.java)).setup().get()
        val list = contacts.findViewById<RecyclerView>(R.id.rvMembers)
        // The contacts screen lists the one address-book entry.
        waitFor { list.adapter!!.itemCount == 1 }
        row(list, 0).performClick()
        contacts.findViewById<View>(R.id.btnConfirm).performClick()
        // Picking the contact adds that server user to the meeting's members.
        waitFor { dee.id in meeting.members.keys }
    }

    /** J24, J25: a meeting under way is started from its detail screen → the session opens. */
    @Test
    fun startOpensTheSession() {
        AppSteps.login(host)
        // Five minutes ahead, the button first shows the about-to-start text.
        val meeting = booked(store, host, "Standup", minutesFromNow = 5)
        val screen = detailScreen(meeting)
        val begin = screen.findViewById<TextView>(R.id.btnBegin)
        assertEquals(screen.getString(R.string.meeting_about_to_start), begin.text.toString())
        // it starts while the screen is open: the next refresh makes the button start it
        meeting.beginTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis() - 60_000)
        // Advancing the main looper's clock by ten seconds lets delayed refresh work run, so the
        // screen sees the new begin time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        waitFor { begin.isEnabled }
        assertEquals(screen.getString(R.string.mt_begin_meeting), begin.text.toString())
        screen.findViewById<View>(R.id.btnBegin).performClick()
        assertEquals(meeting.id, started(MeetingSessionActivity::class.java)!!.getStringExtra("meetingId"))
    }

    /** J25: the meeting-begin screens (from a notice, from the message list) start a meeting under way. */
    @Test
    fun beginScreensStartTheSession() {
        AppSteps.login(host)
        val meeting = booked(store, host, "Retro", minutesFromNow = 5)
        // The controller is kept so the test can pause and resume the screen.
        val shown = Robolectric.buildActivity(MeetingBeginActivity::class.java,
            Intent(app, MeetingBeginActivity::class.java).putExtra("meetingId", meeting.id)).setup()
        val notice = shown.get()
        val begin = notice.findViewById<TextView>(R.id.btnBegin)
        // The screen has loaded the detail once it shows the not-started text.
        waitFor { begin.text.toString() == notice.getString(R.string.wto_meeting_not_started) }
        // it starts while the screen is away; back in front, the button enters it
        meeting.beginTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis() - 60_000)
        // Pausing and resuming makes the screen load the detail again with the moved begin time.
        shown.pause().resume()
        waitFor { begin.isEnabled }
        assertEquals(notice.getString(R.string.wto_msg_enter_meeting), begin.text.toString())
        notice.findViewById<View>(R.id.btnBegin).performClick()
        assertEquals(meeting.id, started(MeetingSessionActivity::class.java)!!.getStringExtra("meetingId"))

        // This is started from the begin screen as context; the resulting intent is read back and
        // built below.
        MsgMeetingBeginActivity.start(notice, meeting.id, meeting.theme, meeting.beginTime, meeting.roomNo, "0")
        val message = Robolectric.buildActivity(MsgMeetingBeginActivity::class.java, started(MsgMeetingBeginActivity::class.java)).setup().get()
        // The view model's error-message LiveData carries the load status; the value "1" is what
        // the test waits for.
        val status = ViewModelProvider(message).get(MeetingBeginViewModel::class.java).getErrorMessage()
        waitFor { status.value == "1" } // the detail is in: the room number is known
        message.findViewById<View>(R.id.btnBegin).performClick()
        assertEquals(meeting.id, started(MeetingSessionActivity::class.java)!!.getStringExtra("meetingId"))
    }

    /** J28: two agenda items are added and one is edited, through the agenda dialog. */
    @Test
    fun agendaAddsTwoItemsAndEditsOne() {
        AppSteps.login(host)
        val meeting = booked(store, host, "Review", minutesFromNow = 120)
        // The agenda screen is opened directly with meetingStatus "0".
        val screen = Robolectric.buildActivity(MeetingProgramActivity::class.java,
            Intent(app, MeetingProgramActivity::class.java).putExtra("meetingId", meeting.id).putExtra("meetingStatus", "0")).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rvProgram)
        // Characters 11 to 16 of "yyyy-MM-dd HH:mm:ss" are HH:mm, so a begin at 14:37:05 gives
        // "14:37".
        val begin = meeting.beginTime.substring(11, 16)
        for ((n, content) in listOf("Intro", "Numbers").withIndex()) {
            // Before the nth add the list must show exactly n items.
            waitFor { list.adapter!!.itemCount == n }
            // one dialog per tag: the last one has closed
            waitFor { screen.supportFragmentManager.findFragmentByTag("ProgramModifyDialog") == null }
            screen.findViewById<View>(R.id.btnAdd).performClick()
            val edit = dialog(screen, "ProgramModifyDialog")
            // Only the minutes are replaced: n = 0 gives "14:00" and n = 1 gives "14:10".
            edit.findViewById<TextView>(R.id.meeting_time).text = begin.replaceRange(3, 5, "%02d".format(n * 10))
            edit.findViewById<EditText>(R.id.input_content).setText(content)
            edit.findViewById<View>(R.id.text_positive).performClick()
        }
        waitFor { list.adapter!!.itemCount == 2 }
        // The server stores the items in the order they were added.
        assertEquals(listOf("Intro", "Numbers"), meeting.agenda.map { it.content })

        // Row 1 is "Numbers"; clicking it opens the same dialog for editing, and saving replaces
        // its content while "Intro" stays first.
        row(list, 1).performClick()
        val edit = dialog(screen, "ProgramModifyDialog")
        edit.findViewById<EditText>(R.id.input_content).setText("Numbers and plans")
        edit.findViewById<View>(R.id.text_positive).performClick()
        waitFor { meeting.agenda.map { it.content } == listOf("Intro", "Numbers and plans") }
    }

    /** The phone's address book (Android's contacts provider) holds these names and numbers. */
    private fun addressBook(vararg people: Pair<String, String>) {
        // Registering under ContactsContract.AUTHORITY makes this object answer the app's contacts
        // queries in Robolectric.
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, object : ContentProvider() {
            override fun onCreate() = true
            // Every query gets the same rows whatever its URI, selection or sort.
            // MatrixCursor.addRow needs as many values as the projection has columns, and each row
            // supplies four values: an id counting from 1, the name, the phone item type and the
            // number.
            override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
                MatrixCursor(projection).apply {
                    people.forEachIndexed { i, (name, phone) -> addRow(arrayOf<Any>(i + 1L, name, Phone.CONTENT_ITEM_TYPE, phone)) }
                }
            override fun getType(uri: Uri): String? = null
            override fun insert(uri: Uri, values: ContentValues?): Uri? = null
            override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
            override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
        })
    }

    /** How often the booking draft was reset to its defaults, in the background, since the tab opened. */
    private var draftResets = 0

    /** The home screen's Book tab. */
    private fun bookingScreen(): Pair<FragmentActivity, View> {
        // The activity is only built, not created, so the view model observer is in place before
        // the tab's first panel request.
        val home = Robolectric.buildActivity(HomeActivity::class.java)
        // the panels are asked for twice (the view model's start, the tab's reset) and each answer resets the
        // draft, its theme included, in the background: typing starts after both
        ViewModelProvider(home.get()).get(BookMeetingViewModel::class.java).detailsLiveData.observeForever { draftResets++ }
        // setup() runs the lifecycle; the tab is then selected to show BookMeetingFragment.
        showTab(home.setup().get(), R.id.home_book)
        waitFor { draftResets == 2 }
        // single() throws unless exactly one BookMeetingFragment is attached.
        return home.get() to home.get().supportFragmentManager.fragments.single { it is BookMeetingFragment }.requireView()
    }

    private fun showTab(home: FragmentActivity, tab: Int) {
        // Setting selectedItemId works as a tap on that bottom tab; idling lets the fragment
        // change finish.
        home.findViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId = tab
        AppSteps.idle()
    }

    private fun detailScreen(meeting: Store.Meeting): NewMeetingDetailActivity {
        // Opened by meetingId alone, the screen loads everything from the server.
        val screen = Robolectric.buildActivity(NewMeetingDetailActivity::class.java,
            Intent(app, NewMeetingDetailActivity::class.java).putExtra("meetingId", meeting.id)).setup().get()
        // The theme shown in the view marks that the detail has loaded.
        waitFor { screen.findViewById<TextView>(R.id.tvMeetingTheme).text.toString() == meeting.theme }
        return screen
    }

    /** The open dialog of that tag on the screen. */
    private fun dialog(screen: Activity, tag: String): android.app.Dialog =
        waitFor { ((screen as FragmentActivity).supportFragmentManager.findFragmentByTag(tag) as DialogFragment?)?.dialog }

    /** A finger presses the bar at y0 and drags to y1. */
    private fun drag(bar: View, y0: Float, y1: Float) {
        // All three events share one timestamp; x = 20 lies inside the 200 px width given to the
        // bar.
        val now = SystemClock.uptimeMillis()
        // DOWN at y0, then MOVE and UP at y1, form a single drag from the first slot to the
        // second.
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to y0, MotionEvent.ACTION_MOVE to y1, MotionEvent.ACTION_UP to y1)) {
            bar.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 20f, y, 0))
        }
        // Idling runs whatever the bar posted after the UP event.
        AppSteps.idle()
    }
}
