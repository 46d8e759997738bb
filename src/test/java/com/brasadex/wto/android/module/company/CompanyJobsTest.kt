/*
 * Walks company jobs through the real activities against the stub server: searching and applying,
 * joining by ID, inviting by mail and SMS, switching company, viewing members and quitting, and
 * the refusal rules. Tests start screens directly with start, or follow the app's own starts with
 * startNext. Each test logs in as whichever user the step belongs to, and a later login replaces
 * the earlier user in AccountController. Assertions read the Store's applies, members and
 * companyId as well as the screens, and waitForRow polls a list, laid out at phone size, until a
 * row matches.
 */
package com.brasadex.wto.android.module.company

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.AppSteps.idle
import com.brasadex.wto.android.AppSteps.login
import com.brasadex.wto.android.AppSteps.newUser
import com.brasadex.wto.android.AppSteps.rows
import com.brasadex.wto.android.AppSteps.server
import com.brasadex.wto.android.AppSteps.startNext
import com.brasadex.wto.android.AppSteps.waitFor
import com.brasadex.wto.android.R
import com.brasadex.wto.android.controller.AccountController
import com.brasadex.wto.android.module.company.apply.MemberApplyActivity
import com.brasadex.wto.android.module.company.invite.CompanyInviteActivity
import com.brasadex.wto.android.module.company.join.ApplyReasonActivity
import com.brasadex.wto.android.module.company.join.CompanyJoinActivity
import com.brasadex.wto.android.module.company.join.JoinByIDActivity
import com.brasadex.wto.android.module.company.join.SearchCompanyActivity
import com.brasadex.wto.android.module.company.member.CompanyMemberActivity
import com.brasadex.wto.android.module.company.member.MemberInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.Store

/** J44–J48: companies, as two users of the stand-in server go through the app's screens. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class CompanyJobsTest {

    /**
     * Rebuilt before every test, since the Store outlives a test.
     */
    private lateinit var store: Store
    private lateinit var admin: Store.User
    private lateinit var user: Store.User
    private lateinit var company: Store.Company

    /** Each test has its own users and company: the server's store outlives a test. */
    @Before
    fun setUp() {
        store = server()
        admin = newUser(store, "Admin", "137")
        user = newUser(store, "User", "136")
        // A fresh id makes each test's company name its own. The search below types only its first
        // five characters, which other tests' companies can share, so rows are matched by the full
        // name.
        company = store.addCompany("博拉科技${store.newId()}", admin)
    }

    @Test
    fun j45SearchByNameApplyWithReasonThenJ47AdminAccepts() {
        login(user)
        val search = start(SearchCompanyActivity::class.java)
        search.findViewById<EditText>(R.id.etSearch).setText(company.name.take(5))
        val results = search.findViewById<RecyclerView>(R.id.recyclerView)
        val row = waitForRow(results) { it.findViewById<TextView>(R.id.tvName).text == company.name }
        row.findViewById<View>(R.id.btnApply).performClick()

        // The apply button must start ApplyReasonActivity; startNext fails if any other start
        // comes first.
        val apply = startNext(ApplyReasonActivity::class.java)
        apply.findViewById<EditText>(R.id.etReason).setText("同事介绍")
        apply.findViewById<View>(R.id.btnApply).performClick()
        // The screen finishes once the application has gone through, and the store then holds
        // exactly one apply from this user.
        waitFor { apply.isFinishing }
        val sent = store.applies.single { it.userId == user.id }
        assertEquals(company.id, sent.companyId)
        assertEquals("同事介绍", sent.reason)

        // Logging in as admin replaces user in AccountController for the screens started next.
        login(admin)
        val review = start(MemberApplyActivity::class.java)
        val list = review.findViewById<RecyclerView>(R.id.recyclerView)
        val pending = waitForRow(list) { it.findViewById<TextView>(R.id.tvName).text == user.name }
        assertEquals("同事介绍", pending.findViewById<TextView>(R.id.tvReason).text.toString())
        pending.findViewById<View>(R.id.btnAgree).performClick()
        // Agreeing shows in the store: the apply's isConfirm becomes 1, and the company lists the
        // user with "2", the value j44 and j48 set by hand.
        waitFor { sent.isConfirm == 1 }
        assertEquals("2", company.members[user.id])
        // The row stays in the list and shows its status once the list refreshes.
        waitForRow(list) { it.findViewById<TextView>(R.id.tvStatus).visibility == View.VISIBLE }
    }

    @Test
    fun j45JoinByCompanyId() {
        login(user)
        val join = start(CompanyJoinActivity::class.java)
        join.findViewById<View>(R.id.tvId).performClick()
        val byId = startNext(JoinByIDActivity::class.java)
        byId.findViewById<View>(R.id.btnApply).performClick()
        // An empty ID is refused with a toast, and no apply reaches the store.
        assertEquals("请输入信息", ShadowToast.getTextOfLatestToast())
        assertTrue(store.applies.none { it.userId == user.id })

        // The company's account is the ID typed here, and the resulting apply points at this
        // company.
        byId.findViewById<EditText>(R.id.etID).setText(company.account)
        byId.findViewById<View>(R.id.btnApply).performClick()
        waitFor { byId.isFinishing }
        assertEquals(company.id, store.applies.single { it.userId == user.id }.companyId)
    }

    @Test
    fun j46InviteByEmailAndSms() {
        login(admin)
        val invite = start(CompanyInviteActivity::class.java)
        invite.findViewById<View>(R.id.tvEmail).performClick()
        // Drains the looper so the mail dialog is showing before ShadowDialog is asked for it.
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        val input = dialog.findViewById<EditText>(R.id.etInput)
        // A malformed address is refused with a toast, before any apply is recorded.
        input.setText("not-a-mail")
        dialog.findViewById<View>(R.id.btnComm).performClick()
        assertEquals(invite.getString(R.string.please_enter_a_right_email), ShadowToast.getTextOfLatestToast())

        input.setText("new.colleague@mail.example")
        dialog.findViewById<View>(R.id.btnComm).performClick()
        // The invitation shows up in the store as an apply whose inviterId is admin. The success
        // toast may come later, hence its own wait.
        waitFor { store.applies.any { it.inviterId == admin.id } }
        val invitation = store.applies.single { it.inviterId == admin.id }
        assertEquals(company.id, invitation.companyId)
        waitFor { ShadowToast.getTextOfLatestToast() == invite.getString(R.string.input_invite_code_is_sent) }

        invite.findViewById<View>(R.id.tvSMS).performClick()
        // The SMS option starts an ACTION_SENDTO intent whose sms_body contains the company
        // account.
        val sms = waitFor { shadowOf(invite).nextStartedActivity }
        assertEquals(Intent.ACTION_SENDTO, sms.action)
        assertTrue(sms.getStringExtra("sms_body")!!.contains(company.account))
    }

    @Test
    fun j44SwitchCompany() {
        // A second company is created with user as its second argument and admin added with "2",
        // so admin's list holds both companies.
        val other = store.addCompany("其他公司${admin.id}", user)
        other.members[admin.id] = "2"
        login(admin)
        val list = start(CompanyListActivity::class.java)
        val rv = list.findViewById<RecyclerView>(R.id.rvList)
        // The nullable lookup skips rows without tvName, and the adapter is expected to report 3
        // items for the two companies.
        val row = waitForRow(rv) { it.findViewById<TextView?>(R.id.tvName)?.text == other.name }
        assertEquals(3, rv.adapter!!.itemCount)
        row.performClick()
        waitFor { list.isFinishing }
        // The switch is checked on both sides: admin's record in the store and the controller's
        // cached userInfo, whose auth comes from other.members.
        assertEquals(other.id, admin.companyId)
        assertEquals(other.id, AccountController.INSTANCE.userInfo!!.company.id)
        assertEquals("2", AccountController.INSTANCE.userInfo!!.auth)
    }

    @Test
    fun j48MembersMemberInfoAndQuit() {
        // The user is made a member in the store before login, so the app sees a member from the
        // first screen.
        company.members[user.id] = "2"
        user.companyId = company.id
        user.auth = "2"
        login(user)
        val members = start(CompanyMemberActivity::class.java)
        val rv = members.findViewById<RecyclerView>(R.id.rvList)
        val adminRow = waitForRow(rv) { it.findViewById<TextView>(R.id.tvName).text == admin.name }
        assertEquals(2, rv.adapter!!.itemCount)
        // Of the two rows, admin's shows tvTag.
        assertEquals(View.VISIBLE, adminRow.findViewById<View>(R.id.tvTag).visibility)

        adminRow.performClick()
        val info = startNext(MemberInfoActivity::class.java)
        waitFor { info.findViewById<TextView>(R.id.tvName).text == admin.name }
        val fields = info.findViewById<RecyclerView>(R.id.rvInfo)
        // The info screen's field list must hold the admin's email.
        waitForRow(fields) { it.findViewById<EditText>(R.id.etInput).text.toString() == admin.email }

        // tvRight is the quit action, shown to this member. The refusal test expects it hidden for
        // admin.
        val quit = members.findViewById<TextView>(R.id.tvRight)
        assertEquals(View.VISIBLE, quit.visibility)
        quit.performClick()
        idle()
        // Quitting goes through a confirmation dialog, whose confirm button is clicked here.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_confirm_btn).performClick()
        waitFor { members.isFinishing }
        assertFalse(company.members.containsKey(user.id))
        // Quitting also clears the company id in the controller's cached user.
        assertEquals("", AccountController.INSTANCE.userInfo!!.company.id)
    }

    /** The rules the jobs rest on: a refusal keeps the applicant out; the owner may not quit nor apply again; a server refusal keeps the screen. */
    @Test
    fun refusalOwnerQuitAndServerErrors() {
        // The pending apply is put straight into the store, not sent through the app.
        store.applies.add(Store.Apply().apply {
            id = store.newId(); companyId = company.id; companyName = company.name
            userId = user.id; userName = user.name; reason = "r"
        })
        login(admin)
        val review = start(MemberApplyActivity::class.java)
        val row = waitForRow(review.findViewById(R.id.recyclerView)) { it.findViewById<TextView>(R.id.tvName).text == user.name }
        row.findViewById<View>(R.id.btnRefuse).performClick()
        // Refusing sets isConfirm to 2 and leaves the user out of the members.
        waitFor { store.applies.single { it.userId == user.id }.isConfirm == 2 }
        assertFalse(company.members.containsKey(user.id))
        waitFor { ShadowToast.getTextOfLatestToast() == review.getString(R.string.apply_refuse_success) }

        val members = start(CompanyMemberActivity::class.java)
        // { true } waits for any row, so the list has loaded before the quit action's visibility
        // is read.
        waitForRow(members.findViewById(R.id.rvList)) { true }
        assertEquals(View.GONE, members.findViewById<View>(R.id.tvRight).visibility)

        // a company the user is in offers no application, only its status
        val search = start(SearchCompanyActivity::class.java)
        search.findViewById<EditText>(R.id.etSearch).setText(company.name)
        val joined = waitForRow(search.findViewById(R.id.recyclerView)) { it.findViewById<TextView>(R.id.tvName).text == company.name }
        assertEquals(View.GONE, joined.findViewById<View>(R.id.btnApply).visibility)
        assertEquals(View.VISIBLE, joined.findViewById<View>(R.id.tvStatus).visibility)

        // an owner applying to the own company by its ID: the server's message, and the screen stays
        val byId = start(JoinByIDActivity::class.java)
        byId.findViewById<EditText>(R.id.etID).setText(company.account)
        // Clears earlier toasts so the wait below sees only this click's toast. Otherwise the
        // refusal toast already shown would end the wait at once.
        ShadowToast.reset()
        byId.findViewById<View>(R.id.btnApply).performClick()
        val message = waitFor { ShadowToast.getTextOfLatestToast() }
        // Either language of the server's message passes.
        assertTrue(message, message == "您已是该企业的成员" || message == "You are already a member")
        assertFalse(byId.isFinishing)
    }

    /**
     * Starts an activity with no extras through create, start and resume, then drains the looper.
     */
    private fun <T : Activity> start(type: Class<T>): T =
        Robolectric.buildActivity(type).setup().get().also { idle() }

    /**
     * Lays the list out again and rescans the bound rows on every poll until one matches.
     */
    private fun waitForRow(list: RecyclerView, match: (View) -> Boolean): View = waitFor { rows(list).firstOrNull(match) }
}
