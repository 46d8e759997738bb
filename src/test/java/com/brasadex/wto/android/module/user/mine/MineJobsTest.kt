/*
 * Drives the Mine tab and the profile, language, about and log-out screens of a freshly logged-in
 * user against a stub server, and checks both the views and the server's Store afterwards. Each
 * test builds its screen with Robolectric, taps views, picks up the screens the app starts with
 * startNext, and uses waitFor to poll until asynchronous calls land. The user and store from setUp
 * are shared by every test. Assertions on the server side read fields of that same Store.User
 * object, so a change the app sends shows up on it directly.
 */
package com.brasadex.wto.android.module.user.mine

import android.Manifest
import android.app.Application
import android.app.Instrumentation
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.R
import com.brasadex.wto.android.controller.AccountController
import com.brasadex.wto.android.dialog.ConfirmDialog
import com.brasadex.wto.android.dialog.LogOutDialog
import com.brasadex.wto.android.AppSteps.idle
import com.brasadex.wto.android.AppSteps.newUserLoggedIn
import com.brasadex.wto.android.AppSteps.rows
import com.brasadex.wto.android.AppSteps.startNext
import com.brasadex.wto.android.AppSteps.waitFor
import com.brasadex.wto.android.module.home.HomeActivity
import com.brasadex.wto.android.module.splash.SplashActivity
import com.brasadex.wto.android.module.user.account.AccountActivity
import com.brasadex.wto.android.module.user.version.check.VersionCheckActivity
import com.brasadex.wto.android.utils.LanguagePrefs
import com.zhihu.matisse.ui.MatisseActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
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
import org.robolectric.util.ReflectionHelpers
import stubserver.StubServer
import stubserver.Store
import me.lorvilia.lib.photo.picker.clip.ClipImageActivity
import java.io.File

/** J38–J42: the Mine tab of a logged-in user, its profile screens, settings, about and log out. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class MineJobsTest {

    /**
     * The stub server's data, which the tests assert against instead of trusting the screens
     * alone.
     */
    private lateinit var store: Store
    /**
     * The logged-in user from setUp; its fields change as the app updates the server, so tests
     * read them after each action.
     */
    private lateinit var user: Store.User

    @Before
    fun setUp() {
        // A stub server is started before every test, so each test gets the store and user from
        // its own setUp.
        store = StubServer.start().store()
        // The lambda gets the new user and adds a company owned by it whose name ends in the
        // user's id; the header test later finds it through user.companyId.
        user = newUserLoggedIn(store, "Mine", "137") { store.addCompany("公司${it.id}", it) }
    }

    /** J38 + J39 name: the header shows the server's user; a new name reaches the server and the header. */
    @Test
    fun j38j39HeaderShowsTheUserAndTheNameChanges() {
        val homeScreen = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val home = homeScreen.get()
        val mine = mineTab(home)
        // waitFor hands back the first row once the list has one; that row is the profile header.
        val header = waitFor { rows(mine.requireView().findViewById<RecyclerView>(R.id.rvList)).firstOrNull() }
        assertEquals(user.name, header.findViewById<TextView>(R.id.tvName).text.toString())
        // Phone and email are checked with contains, so any label the header adds around the value
        // still passes.
        assertTrue(header.findViewById<TextView>(R.id.tvPhone).text.contains(user.phone))
        assertTrue(header.findViewById<TextView>(R.id.tvEmail).text.contains(user.email))
        // The company name comes from the store through the user's companyId, not from a literal.
        assertEquals(store.companies[user.companyId]!!.name, header.findViewById<TextView>(R.id.tvCompany).text.toString())

        header.performClick()
        // Tapping the header starts UserInfoActivity, and startNext takes that newly started
        // screen.
        val info = startNext(UserInfoActivity::class.java)
        val nameRow = waitFor { rows(info.findViewById(R.id.rvInfo)).firstOrNull() }
        // Focusing the name row's input is what opens the editor; the next line expects
        // EditInfoActivity to have been started by it.
        nameRow.findViewById<EditText>(R.id.etInput).requestFocus()
        val edit = startNext(EditInfoActivity::class.java)

        // Sixteen characters, one over the 15 the error toast names, so the save must be refused.
        edit.findViewById<EditText>(R.id.etName).setText("一二三四五六七八九十一二三四五六")
        edit.findViewById<View>(R.id.tvConfirm).performClick()
        assertEquals(edit.getString(R.string.message_user_name_error), ShadowToast.getTextOfLatestToast())
        assertTrue(ShadowToast.getTextOfLatestToast().contains("15")) // says what is refused: more than 15
        // A refused name keeps the editor open; only a save the server accepts finishes it.
        assertFalse(edit.isFinishing)

        edit.findViewById<EditText>(R.id.etName).setText("新名字")
        edit.findViewById<View>(R.id.tvConfirm).performClick()
        // The editor finishes only after the server call returns, so the store is checked after
        // this wait.
        waitFor { edit.isFinishing }
        assertEquals("新名字", user.name)
        // Pausing and resuming the home screen makes the Mine tab reload; the header then has to
        // show the server's new name.
        homeScreen.pause().resume()
        waitFor { rows(mine.requireView().findViewById(R.id.rvList)).first().findViewById<TextView>(R.id.tvName).text == "新名字" }
    }

    /** J39 email: the code goes to the new address and, typed back, changes the email on the server. */
    @Test
    fun j39EmailChangesWithTheMailedCode() {
        val screen = Robolectric.buildActivity(UpdateEmailActivity::class.java).setup().get()
        // Confirming before any address or code is entered only shows the email_code_input toast.
        screen.findViewById<View>(R.id.tvRight).performClick()
        assertEquals(screen.getString(R.string.email_code_input), ShadowToast.getTextOfLatestToast())

        // The new address goes into the field with id etPassword, which this screen uses for the
        // email.
        screen.findViewById<EditText>(R.id.etPassword).setText("new@mail.example")
        screen.findViewById<View>(R.id.codeBtn).performClick()
        // The store records the code sent to each address; waitFor returns it once the send
        // request has reached the server.
        val code = waitFor { store.lastCode("new@mail.example") }
        // Chooses a code sure to differ from the real one: if the mailed code is 000000 it types
        // 111111, otherwise 000000.
        screen.findViewById<EditText>(R.id.etCode).setText(if (code == "000000") "111111" else "000000")
        screen.findViewById<View>(R.id.tvRight).performClick()
        // The server's refusal may arrive in either language, so both wordings are accepted.
        waitFor { ShadowToast.getTextOfLatestToast() in listOf("验证码错误", "Wrong verification code") }
        assertFalse(screen.isFinishing)

        // The real code is typed back, so the same confirm tap now has to succeed and close the
        // screen.
        screen.findViewById<EditText>(R.id.etCode).setText(code)
        screen.findViewById<View>(R.id.tvRight).performClick()
        waitFor { screen.isFinishing }
        assertEquals("new@mail.example", user.email)
    }

    /** J39 avatar: a picked and clipped photo is uploaded and becomes the user's avatar. */
    @Test
    fun j39PickedAndClippedAvatarIsUploaded() {
        // Camera and storage permissions are granted before the avatar tap, so the picker is
        // started instead of a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        val info = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        info.findViewById<View>(R.id.ivIcon).performClick()
        // The picker is started for a result; its intent is reused both to build the gallery
        // screen and to deliver the result back.
        val pick = waitFor { shadowOf(info).nextStartedActivityForResult }
        // Writes a 64 by 64 PNG into the cache directory so there is a real file to pick and clip.
        val photo = File(info.cacheDir, "me.png").apply {
            outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // The path is queued in PICKED before the gallery screen is built, and the finally block
        // empties the queue even if building fails.
        MatisseActivity.PICKED.add(photo.path)
        val gallery = try {
            Robolectric.buildActivity(MatisseActivity::class.java, pick.intent).setup().get()
        } finally {
            MatisseActivity.PICKED.clear()
        }
        // Hands the gallery's result code and intent back to the profile screen, as the system
        // would after the gallery closes.
        shadowOf(info).receiveResult(pick.intent, shadowOf(gallery).resultCode, shadowOf(gallery).resultIntent)
        idle()
        // The returned photo opens the clip screen, and confirming there starts the upload.
        val clip = startNext(ClipImageActivity::class.java)
        clip.findViewById<View>(R.id.tvConfirm).performClick()
        waitFor { user.avatar.isNotEmpty() }
        // The uploaded avatar's address must start with the avatar path, then the user's id and a
        // hyphen.
        assertTrue(user.avatar.startsWith("https://oss.media-storage.example/avatar/${user.id}-"))
        // The local account has to hold the same avatar as the server, not only the server.
        waitFor { AccountController.INSTANCE.getUserInfo2().avatar == user.avatar }
    }

    /** J40: on a Chinese phone, English is saved and the app restarts in it, then Traditional Chinese, then back to the default. */
    @Test
    @Config(qualifiers = "zh-rCN")
    fun j40LanguageSwitchesAndRestarts() {
        // Each triple is the language button, the value LanguagePrefs should then hold, and the
        // meeting-records text expected after the restart; def is the default choice, which on
        // this Chinese phone gives the Simplified form.
        for ((button, saved, records) in listOf(Triple(R.id.languageBtn5, "en_rUS", "Meeting records"),
                Triple(R.id.languageBtn4, "zh_rTW", "會議記錄"), Triple(R.id.languageBtn2, "def", "会议记录"))) {
            // A fresh language screen is built on every pass, as after each restart.
            val screen = Robolectric.buildActivity(ChangeLanguage::class.java).setup().get()
            screen.findViewById<View>(button).performClick()
            idle()
            // Choosing a language only opens a ConfirmDialog; nothing is saved until its confirm
            // button is tapped.
            val dialog = screen.supportFragmentManager.fragments.filterIsInstance<ConfirmDialog>().single()
            dialog.requireDialog().findViewById<View>(R.id.dialog_confirm_btn).performClick()
            idle()
            assertEquals(saved, LanguagePrefs.getSavedLanguage(screen))
            // Confirming restarts the app through SplashActivity, which the next line checks.
            val restart = shadowOf(screen).nextStartedActivity
            assertEquals(SplashActivity::class.java.name, restart.component!!.className)
            // The splash is only created, not resumed, enough to read a string in the newly saved
            // language.
            val splash = Robolectric.buildActivity(SplashActivity::class.java, restart).create().get()
            assertEquals(records, splash.getString(R.string.wto2_my_information_meeting_records))
        }
    }

    /** J41: About shows the app's version. */
    @Test
    fun j41AboutShowsTheVersion() {
        // idle lets the About screen finish its setup before the version text is read.
        val about = Robolectric.buildActivity(VersionCheckActivity::class.java).setup().get().also { idle() }
        // The expected version is read from the package manager, so the test follows the build's
        // versionName.
        val version = RuntimeEnvironment.getApplication().packageManager
            .getPackageInfo(RuntimeEnvironment.getApplication().packageName, 0).versionName
        assertTrue(about.findViewById<TextView>(R.id.tvVersion).text.contains(version!!))
    }

    /** J42: confirming the log-out sheet ends the session on the server and shows the login screen. */
    @Test
    fun j42LogOutEndsTheSession() {
        // The token is read before logging out, because afterwards the server must no longer know
        // it.
        val token = AccountController.INSTANCE.getUserInfo2().token
        val mine = mineTab(Robolectric.buildActivity(HomeActivity::class.java).setup().get())
        mine.requireView().findViewById<View>(R.id.btnLogout).performClick()
        idle()
        // The log-out sheet is found by its fragment tag, and the cast fails if the fragment has
        // another type.
        val sheet = mine.requireActivity().supportFragmentManager.findFragmentByTag("LogOutDialog") as LogOutDialog
        sheet.requireDialog().findViewById<View>(R.id.confirm_log_out_text).performClick()
        // A null lookup means the server has ended this token's session.
        waitFor { store.userByToken(token) == null }
        waitFor { !AccountController.INSTANCE.isLoggedIn() }
        // the controller starts it from the application it was made with (the run's first test's)
        val thread = ReflectionHelpers.getField<Any>((AccountController.INSTANCE.context as Application).baseContext, "mMainThread")
        // From that thread it takes the Instrumentation, whose shadow records the activities it
        // starts.
        val instrumentation = ReflectionHelpers.callInstanceMethod<Instrumentation>(thread, "getInstrumentation")
        // Takes started intents one by one until none is left, and passes once one of them opens
        // AccountActivity.
        waitFor { generateSequence { ReflectionHelpers.callInstanceMethod<Intent?>(shadowOf(instrumentation), "getNextStartedActivity") }
            .any { it.component?.className == AccountActivity::class.java.name } }
    }

    /** The home screen's Mine tab, as a tap on its bottom tab shows it. */
    private fun mineTab(home: HomeActivity): MineFragment {
        // Lets the home screen finish its startup work before the tab is switched.
        idle()
        // Setting the selected item does what a tap on the Mine tab does.
        home.findViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId = R.id.home_mine
        idle()
        // single fails if the tab switch did not leave exactly one MineFragment.
        return home.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
    }
}
