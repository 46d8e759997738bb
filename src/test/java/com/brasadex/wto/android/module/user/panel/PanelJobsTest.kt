/*
 * Runs meeting-room panel scenarios for a newly logged-in user against a stub server: binding
 * panels by account and code, making one the default, showing its QR code, removing it, and
 * handing a panel over to booking. setUp adds two unbound panels to the store. The tests then
 * drive the add, manage and details screens and check both the list rows and the panels' userId
 * and ordinal in the store. Rows are matched by title, and the helpers poll with waitFor until
 * reloads and server calls have landed. The QR code is read back by decoding the dialog's bitmap.
 */
package com.brasadex.wto.android.module.user.panel

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.R
import com.brasadex.wto.android.bean.meeting.AddPanelEvent
import com.brasadex.wto.android.AppSteps.grantCameraAndStorage
import com.brasadex.wto.android.AppSteps.idle
import com.brasadex.wto.android.AppSteps.newUserLoggedIn
import com.brasadex.wto.android.AppSteps.rows
import com.brasadex.wto.android.AppSteps.scanned
import com.brasadex.wto.android.AppSteps.startNext
import com.brasadex.wto.android.AppSteps.waitFor
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.lorvilia.cyberframe.utils.RxBus
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import stubserver.Store

/** J43: a logged-in user binds, orders, shows and removes meeting-room panels. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PanelJobsTest {

    private lateinit var store: Store
    private lateinit var user: Store.User
    /**
     * Both panels start unbound; binding is seen as their userId becoming the user's id.
     */
    private lateinit var first: Store.Panel
    private lateinit var second: Store.Panel

    @Before
    fun setUp() {
        store = StubServer.start().store()
        user = newUserLoggedIn(store, "Panel", "135")
        // The user's id is added to each title so that row() matches exactly one list row; the
        // second panel has an empty location.
        first = store.addPanel("一号会议室${user.id}", "三楼")
        second = store.addPanel("二号会议室${user.id}", "")
    }

    @Test
    fun j43AddTwoMakeSecondDefaultShowItsQrAndRemoveIt() {
        val manage = Robolectric.buildActivity(PanelManageActivity::class.java).setup()
        // Each addPanel call goes through the manage screen's add button and waits until the panel
        // is bound to the user.
        addPanel(manage.get(), first)
        addPanel(manage.get(), second)
        // After two binds the first bound panel holds ordinal 1 and the second 0, so the first
        // starts as the default.
        assertEquals("1", first.ordinal)
        assertEquals("0", second.ordinal)
        val list = manage.get().findViewById<RecyclerView>(R.id.rvList)
        refresh(manage)
        // The list shows the default panel first, then the other.
        assertEquals(listOf(first.title, second.title), titles(list))
        // Only the default panel's row is asserted to show its ordinal mark.
        assertEquals(View.VISIBLE, row(list, first).findViewById<View>(R.id.tvOrdinal).visibility)

        row(list, second).findViewById<View>(R.id.viewPanel).performClick()
        val details = startNext(PanelDetailsActivity::class.java)
        // The details screen shows the panel's account number.
        assertEquals(second.account, details.findViewById<TextView>(R.id.tvInput).text.toString())
        details.findViewById<ImageView>(R.id.ivQrCode).performClick()
        idle()
        val qrDialog = ShadowDialog.getShownDialogs().filterIsInstance<QrCodeDialog>().last() // not a later loading dialog
        val qr = qrDialog.window!!.decorView.let { findImage(it) }
        // The QR image is decoded back into text and parsed as JSON, so the test checks the data
        // the code carries, not just that an image exists.
        val code = JSONObject(decode((qr.drawable as BitmapDrawable).bitmap))
        assertEquals(second.account, code.getString("panelNo"))
        assertEquals(second.verificationCode, code.getString("panelPassword"))
        // A type of 2 is the value this QR payload carries for a panel, the same as the scanned
        // code in scannedPanelCodeFillsTheAddScreen.
        assertEquals(2, code.getInt("type"))
        qrDialog.dismiss()

        // The switch id is spelled panelSwithc in the layout. Turning it on and confirming makes
        // this panel the default.
        details.findViewById<Switch>(R.id.panelSwithc).isChecked = true
        details.findViewById<View>(R.id.tvRight).performClick()
        waitFor { details.isFinishing }
        // Making the second panel default moves ordinal 1 to it and sets the first to 0.
        assertEquals("1", second.ordinal)
        assertEquals("0", first.ordinal)
        // Resuming the manage screen reloads the list, which must now start with the new default.
        manage.pause().resume()
        waitFor { titles(list) == listOf(second.title, first.title) }

        // Deleting asks first; the ConfirmDialog must be confirmed before the panel is unbound.
        row(list, first).findViewById<View>(R.id.tvDelete).performClick()
        idle()
        val confirm = (manage.get() as FragmentActivity).supportFragmentManager.findFragmentByTag("ConfirmDialog")!!
        (confirm as androidx.fragment.app.DialogFragment).requireDialog().findViewById<View>(R.id.dialog_confirm_btn).performClick()
        // An empty userId means the server has unbound the panel.
        waitFor { first.userId.isEmpty() }
        waitFor { titles(list) == listOf(second.title) }
    }

    @Test
    fun addRefusesEmptyFieldsAndWrongCodeAndSelectModeHandsThePanelToBooking() {
        val add = Robolectric.buildActivity(AddPanelActivity::class.java).setup().get()
        add.findViewById<EditText>(R.id.etInputCode).setText(first.verificationCode)
        add.findViewById<View>(R.id.tvRight).performClick()
        // With only the code filled in and no account, the add screen refuses with the
        // wto_error_panels toast.
        assertEquals(add.getString(R.string.wto_error_panels), ShadowToast.getTextOfLatestToast())

        add.findViewById<EditText>(R.id.etInput).setText(first.account)
        // Chooses a code that differs from the panel's real one: 000000, or 111111 if 000000 is
        // the real code.
        add.findViewById<EditText>(R.id.etInputCode).setText("000000".takeIf { it != first.verificationCode } ?: "111111")
        Thread.sleep(1100) // the submit button takes one tap a second
        add.findViewById<View>(R.id.tvRight).performClick()
        // The server's refusal may come in either language, so both wordings are accepted.
        waitFor { ShadowToast.getTextOfLatestToast() in listOf("设备号或验证码错误", "Wrong device number or code") }
        // A wrong code binds nothing and keeps the add screen open.
        assertTrue(first.userId.isEmpty())
        assertTrue(!add.isFinishing)

        // booking opens the list in select mode: a tap hands the panel over and closes the list
        store.panels[first.id]!!.apply { userId = user.id; ordinal = "1" }
        // AddPanelEvent objects posted on RxBus are collected here to see what the list hands
        // over.
        val events = ArrayList<Any>()
        val subscription = RxBus.instance.toObservable<AddPanelEvent>().subscribe { events.add(it) }
        // An empty second argument opens the list in the select mode that booking uses.
        PanelManageActivity.launch(add, "")
        val select = startNext(PanelManageActivity::class.java)
        val list = select.findViewById<RecyclerView>(R.id.rvList)
        waitFor { titles(list) == listOf(first.title) }
        row(list, first).findViewById<View>(R.id.viewPanel).performClick()
        // The subscription is ended right after the tap; the event has to be posted during the tap
        // handling to be collected.
        subscription.dispose()
        assertTrue(select.isFinishing)
        // Exactly one event must arrive, and it must carry the tapped panel.
        assertEquals(first.id, (events.single() as AddPanelEvent).addPanel.id)
    }

    @Test
    fun scannedPanelCodeFillsTheAddScreen() {
        // Camera and storage are granted before the scan button is tapped, so the scanner can be
        // started.
        grantCameraAndStorage()
        val add = Robolectric.buildActivity(AddPanelActivity::class.java).setup().get()
        add.findViewById<View>(R.id.tvCode).performClick()
        // Builds a QR payload with the same fields the details screen's code carries and feeds it
        // to the scanner as if it had been scanned.
        scanned(add, JSONObject().put("type", 2).put("panelNo", first.account).put("panelPassword", first.verificationCode).toString())
        // The scan closes this add screen and starts a new one filled with the scanned number and
        // code.
        assertTrue(add.isFinishing)
        val filled = startNext(AddPanelActivity::class.java)
        // Confirming the filled screen without typing anything must bind the panel, so both fields
        // came from the scan.
        filled.findViewById<View>(R.id.tvRight).performClick()
        waitFor { filled.isFinishing }
        assertEquals(user.id, first.userId)
    }

    /**
     * Binds one panel through the UI, starting from the manage screen's add button.
     */
    private fun addPanel(manage: Activity, panel: Store.Panel) {
        manage.findViewById<View>(R.id.tvRight).performClick()
        val add = startNext(AddPanelActivity::class.java)
        add.findViewById<EditText>(R.id.etInput).setText(panel.account)
        add.findViewById<EditText>(R.id.etInputCode).setText(panel.verificationCode)
        add.findViewById<View>(R.id.tvRight).performClick()
        waitFor { add.isFinishing }
        // The store is checked directly, so a bind the list has not yet shown still counts.
        assertEquals(user.id, panel.userId)
    }

    /** The list screen comes back to the front and reloads. */
    private fun refresh(manage: ActivityController<PanelManageActivity>) {
        manage.pause().resume()
        val list = manage.get().findViewById<RecyclerView>(R.id.rvList)
        // The expected row count is how many panels the store has bound to this user, so the wait
        // ends once the list matches the server.
        val bound = store.panels.values.count { it.userId == user.id }
        waitFor { titles(list).size == bound }
    }

    private fun titles(list: RecyclerView): List<String> =
        rows(list).map { it.findViewById<TextView>(R.id.tvName).text.toString() }

    /**
     * single throws if no row or more than one row has the panel's title.
     */
    private fun row(list: RecyclerView, panel: Store.Panel): View =
        rows(list).single { it.findViewById<TextView>(R.id.tvName).text == panel.title }

    /**
     * Finds the first ImageView depth-first. A child branch with no image throws and is skipped by
     * runCatching; if no branch has one, firstNotNullOf throws instead.
     */
    private fun findImage(view: View): ImageView = when (view) {
        is ImageView -> view
        is android.view.ViewGroup -> (0 until view.childCount).map { view.getChildAt(it) }
            .firstNotNullOf { runCatching { findImage(it) }.getOrNull() }
        else -> error("no image")
    }

    /**
     * Turns the bitmap into the text its QR code carries.
     */
    private fun decode(bitmap: Bitmap): String {
        // One int per pixel, width times height; for example 300 by 300 gives 90,000 entries.
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        return MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source)), mapOf(DecodeHintType.PURE_BARCODE to true)).text // ZXing's finder misses some sharp codes
    }
}
