/*
 * Robolectric tests drive the account screens, namely agreement, password and SMS-code login,
 * registration, password reset, password change and area-code picking, against a server started
 * fresh before each test. AccountActivity hosts a navigation graph in R.id.container. page()
 * reaches the current destination's view through the host fragment's primaryNavigationFragment,
 * and type() and click() act on that view, with click() idling the main looper after each tap.
 * Verification codes and user records are read straight from the server's store. Activities the
 * app starts are found with started(), then built from their intents by hand, because Robolectric
 * only records them.
 */
package com.brasadex.wto.android.module.user.account

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.AppSteps.idle
import com.brasadex.wto.android.AppSteps.waitFor
import com.brasadex.wto.android.R
import com.brasadex.wto.android.controller.AccountController
import com.brasadex.wto.android.dialog.ConfirmDialog
import com.brasadex.wto.android.module.WtoWebViewActivity
import com.brasadex.wto.android.module.home.HomeActivity
import com.brasadex.wto.android.module.meeting.join.Forget2Activity
import com.brasadex.wto.android.module.meeting.join.ForgetActivity
import com.brasadex.wto.android.module.meeting.join.LoginActivity
import com.brasadex.wto.android.module.meeting.join.RegActivity
import com.brasadex.wto.android.module.user.mine.SettingActivity
import com.brasadex.wto.android.module.user.mine.UpdatePasswordActivity
import com.brasadex.wto.android.utils.PhoneAreaCodeActivity
import com.google.android.material.tabs.TabLayout
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import stubserver.Store

/** J03–J09: the account screens of AccountActivity's graph and the older ones, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AccountJobsTest {

    /**
     * Read fresh on every access instead of cached, since Robolectric sets up an application for
     * each test.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private lateinit var store: Store

    @Before
    fun server() {
        // Each test gets its own server and store, so users added by one test do not leak into
        // another.
        store = StubServer.start().store()
    }

    /** J03: the agreement shows until agreed; its links open the stand-in's policy pages. */
    @Test
    fun agreementShowsOnceAndLinksOpenPolicyPages() {
        // With installFirst false, the agreement dialog shows on launch.
        val first = account(agreed = false)
        // Exactly one ConfirmDialog, the agreement, is expected on the first screen.
        val dialog = first.supportFragmentManager.fragments.filterIsInstance<ConfirmDialog>().single()
        val dialogText = dialog.getMessage() as Spanned
        // Confirming the agreement stores it; the next launch passes null so that stored value is
        // not overwritten.
        click(dialog.requireDialog().findViewById(R.id.dialog_confirm_btn))
        assertTrue(account(agreed = null).supportFragmentManager.fragments.filterIsInstance<ConfirmDialog>().isEmpty())

        val box = page(first).findViewById<CheckBox>(R.id.cbAgree)
        // The links are checked both in the dialog's text and in the checkbox label of the login
        // page.
        for (text in listOf(dialogText, box.text as Spanned)) {
            val links = text.getSpans(0, text.length, ClickableSpan::class.java)
            assertEquals(2, links.size)
            for (link in links) {
                // Clicking a span starts WtoWebViewActivity with the page's URL as the "url"
                // extra.
                link.onClick(box)
                // single() also proves that each click starts exactly one web view.
                val url = generateSequence { shadowOf(app).nextStartedActivity }
                    .single { it.component?.className == WtoWebViewActivity::class.java.name }.getStringExtra("url")!!
                assertTrue(url, url.startsWith("https://www.service.example/doc/"))
                // The URL is fetched over HTTP from the server, and must answer 200.
                OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { assertEquals(200, it.code()) }
                // the link opens the page its words name
                val words = text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString()
                // A link whose words contain either marker must point at privacy_policy.html, and
                // any other link must not.
                assertEquals("$words: $url", words.contains("隐私") || words.contains("Privacy"), url.endsWith("privacy_policy.html"))
            }
        }
    }

    /** J04: account and password; empty name and a wrong password are told, the right one opens home. */
    @Test
    fun passwordLoginChecksAndOpensHome() {
        // The arguments are name, area code, phone, e-mail and password.
        store.addUser("Pwd", "86", "13900000041", "pwd@mail.example", "secret_1")
        val activity = account()
        // The agreement box is checked so that the checks below are about the form fields.
        page(activity).findViewById<CheckBox>(R.id.cbAgree).isChecked = true
        // the form holds the last login (loginHistory) until the user clears it
        type(activity, R.id.etUserName, "")
        click(page(activity).findViewById(R.id.btnLogin))
        assertEquals(app.getString(R.string.login_not_empty_username), ShadowToast.getTextOfLatestToast())

        type(activity, R.id.etUserName, "13900000041")
        type(activity, R.id.etPwd, "wrong")
        click(page(activity).findViewById(R.id.btnLogin))
        // The wrong-password message comes from the server, after an asynchronous call, in either
        // language.
        waitFor { ShadowToast.getTextOfLatestToast() in listOf("账号或密码错误", "Wrong account or password") }

        type(activity, R.id.etPwd, "secret_1")
        click(page(activity).findViewById(R.id.btnLogin))
        // started() waits until a HomeActivity intent appears; logging in is asserted through the
        // stored user.
        started(HomeActivity::class.java)
        assertEquals("13900000041", AccountController.getInstance().getUserInfo2().phone)
        // the next login form is filled in with this login, the password whole
        val again = page(account())
        assertEquals("13900000041", again.findViewById<EditText>(R.id.etUserName).text.toString())
        assertEquals("secret_1", again.findViewById<EditText>(R.id.etPwd).text.toString())
    }

    /** J05: phone and SMS code log a registered user in. */
    @Test
    fun smsCodeLoginOpensHome() {
        // The user already exists, so a correct code logs straight in.
        store.addUser("Sms", "86", "13900000051", "sms@mail.example", "secret1")
        val activity = phoneLogin("13900000051")
        click(page(activity).findViewById(R.id.btnLogin))
        started(HomeActivity::class.java)
        assertEquals("13900000051", AccountController.getInstance().getUserInfo2().phone)
    }

    /** J05: a wrong code is told as the server's error and opens no registration. */
    @Test
    fun wrongSmsCodeIsToldAndDoesNotRegister() {
        val activity = phoneLogin("13900000052")
        // The typed code is always different from the one sent: "111111" if the sent one was
        // "000000", otherwise "000000".
        type(activity, R.id.etVerCode, if (store.lastCode("8613900000052") == "000000") "111111" else "000000")
        click(page(activity).findViewById(R.id.btnLogin))
        waitFor { ShadowToast.getTextOfLatestToast() in listOf("验证码错误", "Wrong verification code") }
        // No RegActivity among all started intents shows that the wrong code stopped the flow.
        assertTrue(generateSequence { shadowOf(app).nextStartedActivity }.none { it.component?.className == RegActivity::class.java.name })
    }

    /** J06: an unregistered number goes to registration with its code; registering logs the user in. */
    @Test
    fun unregisteredNumberRegistersAndLogsIn() {
        val activity = phoneLogin("13900000061")
        click(page(activity).findViewById(R.id.btnLogin))
        // An unknown number with a correct code leads to RegActivity, built here from its intent.
        val intent = started(RegActivity::class.java)
        val reg = Robolectric.buildActivity(RegActivity::class.java, intent).setup().get()
        reg.findViewById<EditText>(R.id.etName).setText("New User")
        reg.findViewById<EditText>(R.id.etPwd).setText("secret6")
        reg.findViewById<EditText>(R.id.etEmail).setText("new@mail.example")
        click(reg.findViewById(R.id.btnReg))
        started(HomeActivity::class.java)
        assertEquals("New User", AccountController.getInstance().getUserInfo2().name)
        // The new account is stored on the server under area code 86 with the chosen password.
        assertEquals("secret6", store.userByPhone("86", "13900000061").password)
    }

    /** J06: the register tab sends the code got on the phone tab; registering logs the user in. */
    @Test
    fun registerTabRegistersWithTheSentCode() {
        val activity = phoneLogin("13900000062")
        // phoneLogin left the phone tab (index 1) selected; index 0 is the register tab.
        page(activity).findViewById<TabLayout>(R.id.tablayout).getTabAt(0)!!.select()
        idle()
        type(activity, R.id.etName, "Tab User")
        type(activity, R.id.etPhone, "13900000062")
        type(activity, R.id.etPwd, "secret6")
        // An address without @ must be refused with the e-mail hint before anything is sent.
        type(activity, R.id.etEmail, "tab-mail.example")
        click(page(activity).findViewById(R.id.btnReg))
        assertEquals(app.getString(R.string.login_hint_email_empty), ShadowToast.getTextOfLatestToast())
        type(activity, R.id.etEmail, "tab@mail.example")
        click(page(activity).findViewById(R.id.btnReg))
        started(HomeActivity::class.java)
        assertEquals("Tab User", AccountController.getInstance().getUserInfo2().name)
        assertEquals("secret6", store.userByPhone("86", "13900000062").password)
    }

    /** J07: forgot password; different passwords are refused, then the new one replaces the old. */
    @Test
    fun forgotPasswordResetsIt() {
        store.addUser("Forget", "86", "13900000071", "fg@mail.example", "old1234")
        val activity = account()
        click(page(activity).findViewById(R.id.tvForget))
        type(activity, R.id.etPhone, "13900000071")
        click(page(activity).findViewById(R.id.btnVerCode))
        waitFor { store.lastCode("13900000071") != null }
        type(activity, R.id.etVerCode, store.lastCode("13900000071"))
        click(page(activity).findViewById(R.id.btnConfirm))
        // The reset page is shown once its button exists in the current destination's view.
        waitFor { page(activity).findViewById<View>(R.id.btnReset) != null }

        type(activity, R.id.etPwd, "new1234")
        // A confirmation that differs from the new password must give the wrong_pwd toast.
        type(activity, R.id.etCofirm, "other12")
        click(page(activity).findViewById(R.id.btnReset))
        assertEquals(app.getString(R.string.wrong_pwd), ShadowToast.getTextOfLatestToast())
        type(activity, R.id.etCofirm, "new1234")
        click(page(activity).findViewById(R.id.btnReset))
        // After the reset the graph goes back to the page with etUserName.
        waitFor { page(activity).findViewById<View>(R.id.etUserName) != null }

        // Logging in through AccountController checks the server: the old password must fail and
        // the new one work.
        assertFalse(logsIn("13900000071", "old1234"))
        assertTrue(logsIn("13900000071", "new1234"))
    }

    /** J07 and J04 on the older screens the phone tab's account link opens (LoginActivity, ForgetActivity, Forget2Activity). */
    @Test
    fun olderScreensResetThePasswordAndLogIn() {
        store.addUser("Older", "86", "13900000072", "older@mail.example", "old1234")
        val activity = account()
        page(activity).findViewById<TabLayout>(R.id.tablayout).getTabAt(1)!!.select()
        idle()
        // On the phone tab, tvAccount opens the older LoginActivity.
        click(page(activity).findViewById(R.id.tvAccount))
        val login = Robolectric.buildActivity(LoginActivity::class.java, started(LoginActivity::class.java)).setup().get()
        click(login.findViewById(R.id.tvForget))
        val forget = Robolectric.buildActivity(ForgetActivity::class.java, started(ForgetActivity::class.java)).setup().get()
        forget.findViewById<EditText>(R.id.etPhone).setText("13900000072")
        click(forget.findViewById(R.id.btnVerCode))
        // waitFor returns the code once the server has stored it for 86 plus the phone.
        forget.findViewById<EditText>(R.id.etVerCode).setText(waitFor { store.lastCode("8613900000072") })
        click(forget.findViewById(R.id.btnConfirm))
        val reset = Robolectric.buildActivity(Forget2Activity::class.java, started(Forget2Activity::class.java)).setup().get()
        reset.findViewById<EditText>(R.id.etPwd).setText("new1234")
        reset.findViewById<EditText>(R.id.etCofirm).setText("new1234")
        click(reset.findViewById(R.id.btnReset))
        // Finishing the reset brings LoginActivity back; the test reuses the instance it built
        // earlier.
        started(LoginActivity::class.java)

        login.findViewById<CheckBox>(R.id.cbAgree).isChecked = true
        login.findViewById<EditText>(R.id.etAccount).setText("13900000072")
        login.findViewById<EditText>(R.id.etPwd).setText("new1234")
        click(login.findViewById(R.id.btnLogin))
        started(HomeActivity::class.java)
        assertEquals("13900000072", AccountController.getInstance().getUserInfo2().phone)
    }

    /** J08: change the password from Settings while logged in; the user is logged out and the new one works. */
    @Test
    fun changePasswordLogsOut() {
        store.addUser("Change", "86", "13900000081", "ch@mail.example", "old1234")
        // The login runs through the controller, so Settings opens as a logged-in user.
        assertTrue(logsIn("13900000081", "old1234"))
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // In Settings, the row with this id is the one that starts UpdatePasswordActivity.
        click(settings.findViewById(R.id.vPrivacyPolicyBg))
        val screen = Robolectric.buildActivity(UpdatePasswordActivity::class.java, started(UpdatePasswordActivity::class.java)).setup().get()
        click(screen.findViewById(R.id.codeBtn))
        waitFor { store.lastCode("8613900000081") != null }
        screen.findViewById<EditText>(R.id.etCode).setText(store.lastCode("8613900000081"))
        screen.findViewById<EditText>(R.id.etPassword).setText("new1234")
        screen.findViewById<EditText>(R.id.etPasswordtwo).setText("new1234")
        click(screen.findViewById(R.id.tvRight))
        // The change succeeds only after the server answers; the confirm dialog that follows must
        // be accepted.
        waitFor { screen.supportFragmentManager.fragments.any { it is ConfirmDialog } }
        val dialog = screen.supportFragmentManager.fragments.filterIsInstance<ConfirmDialog>().single()
        click(dialog.requireDialog().findViewById(R.id.dialog_confirm_btn))
        // Confirming closes the screen and logs the user out, and the new password then logs in.
        assertTrue(screen.isFinishing)
        assertFalse(AccountController.getInstance().isLoggedIn())
        assertTrue(logsIn("13900000081", "new1234"))
    }

    /** J09: the picked area code comes back to the phone login form. */
    @Test
    fun pickedAreaCodeComesBackToLogin() {
        val activity = account()
        page(activity).findViewById<TabLayout>(R.id.tablayout).getTabAt(1)!!.select()
        idle()
        click(page(activity).findViewById(R.id.areaCodeText))
        // The picker is started for a result, so the request is taken from the activity's own
        // record.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(PhoneAreaCodeActivity::class.java.name, request.intent.component!!.className)

        val picker = Robolectric.buildActivity(PhoneAreaCodeActivity::class.java, request.intent).setup().get()
        val list = picker.findViewById<RecyclerView>(R.id.area_code_recycler_view)
        // Measuring and laying out the list at 1080 × 8000 px makes the RecyclerView create its
        // row views, which the test then reads.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 8000)
        // a code other than the form's +86, named in the app's language
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.area_code_code_text).text != "(+86)" }
        // The form is expected to show the name and code joined by two spaces, exactly as read
        // from the row.
        val picked = "${row.findViewById<TextView>(R.id.area_code_name_text).text}  ${row.findViewById<TextView>(R.id.area_code_code_text).text}"
        click(row)
        assertTrue(picker.isFinishing)
        // Robolectric does not route results by itself; the picker's result code and intent are
        // handed to the login activity.
        shadowOf(activity).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        idle()
        assertEquals(picked, page(activity).findViewById<TextView>(R.id.areaCodeText).text.toString())
    }

    /** LoginFragment2 with a phone typed, the agreement checked and the code sent by the stand-in typed in. */
    private fun phoneLogin(phone: String): AccountActivity {
        // Selects tab 1, asks for a code, types the code the server stored under 86 plus the
        // phone, and checks the agreement.
        val activity = account()
        page(activity).findViewById<TabLayout>(R.id.tablayout).getTabAt(1)!!.select()
        idle()
        type(activity, R.id.etPhone, phone)
        click(page(activity).findViewById(R.id.btnVerCode))
        waitFor { store.lastCode("86$phone") != null }
        type(activity, R.id.etVerCode, store.lastCode("86$phone"))
        page(activity).findViewById<CheckBox>(R.id.cbAgree).isChecked = true
        return activity
    }

    private fun logsIn(phone: String, password: String): Boolean {
        // Stays null until the call ends; success means status 200, and any error counts as false.
        var result: Boolean? = null
        AccountController.getInstance().login("86", phone, password).subscribe({ result = it.status == 200 }, { result = false })
        // Blocks until either callback has run.
        waitFor { result != null }
        return result!!
    }

    /** AccountActivity as the start chain opens it; agreed (when given) is the stored agreement. */
    private fun account(agreed: Boolean? = true): AccountActivity {
        // When agreed is null, whatever the agreement dialog stored before is kept.
        agreed?.let { AccountController.getInstance().installFirst = it }
        // Idling after setup lets the graph show its first page before the test reads it.
        return Robolectric.buildActivity(AccountActivity::class.java).setup().get().also { idle() }
    }

    /** The view of the graph's current screen. */
    private fun page(activity: AccountActivity): View =
        activity.supportFragmentManager.findFragmentById(R.id.container)!!
            .childFragmentManager.primaryNavigationFragment!!.requireView()

    /**
     * Writes into a field of the current page only; a field from another page is not found there.
     */
    private fun type(activity: AccountActivity, id: Int, text: String?) =
        page(activity).findViewById<EditText>(id).setText(text)

    /**
     * Idling after the tap runs the work the tap posted to the main looper.
     */
    private fun click(view: View) {
        view.performClick()
        idle()
    }

    /**
     * Each call drains started intents up to the first of that class; intents before it are
     * discarded.
     */
    private fun started(type: Class<out Activity>): Intent = waitFor {
        generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == type.name }
    }
}
