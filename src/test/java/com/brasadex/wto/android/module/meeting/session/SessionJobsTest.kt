/*
 * Runs a two-person meeting session under Robolectric. Ann uses MeetingSessionActivity on this
 * device, while Bob is a second IM client in the meeting's group plus an RTCSession in the same
 * video room. setUp resets the IM and video stub servers, and their state is read back alongside
 * the Store to check what the screen did. enter() repeats the join screen's steps (room token, IM
 * login, start intent) and keeps the activity controller so tearDown can close it. Bob may join
 * before or after enter(); in boardHistoryUndoAndPicture he draws before Ann arrives. Helpers read
 * the whiteboard through reflection and through the draw calls Robolectric's canvas records.
 */
package com.brasadex.wto.android.module.meeting.session

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.AppSteps
import com.brasadex.wto.android.PermissionGroups
import com.brasadex.wto.android.R
import com.brasadex.wto.android.bean.meeting.MeetingToken
import com.brasadex.wto.android.dialog.BaseDialog
import com.brasadex.wto.android.dialog.LoadingDialog
import com.brasadex.wto.android.controller.MeetingController
import com.brasadex.wto.android.im.WtoIMManager
import com.brasadex.wto.android.module.meeting.session.sub.WhiteboardFragment2
import com.example.lib_white_board.ui.view.sketchpad.PaintView
import com.example.lib_white_board.ui.view.sketchpad.PlainPen
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.brasadex.wto.lib.video.session.RTCSession
import com.brasadex.wto.lib.video.session.model.RTCModel
import com.qiniu.droid.rtc.QNRoomServer
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSDKConfig
import com.zhihu.matisse.ui.MatisseActivity
import org.junit.After
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import org.robolectric.shadows.ShadowToast
import stubserver.Store
import stubserver.StubServer
import java.io.File
import java.lang.reflect.Proxy
import java.util.Base64

/** J33–J35: Ann in the meeting session on this device, Bob in the same meeting on another. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SessionJobsTest {

    /**
     * Looked up on each use, giving the application of the current test.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private lateinit var store: Store
    private lateinit var ann: Store.User
    private lateinit var bob: Store.User
    private lateinit var meeting: Store.Meeting
    /**
     * Held so tearDown can destroy the session screen and release Bob's video session; both stay
     * null in tests that never create them.
     */
    private var screen: ActivityController<MeetingSessionActivity>? = null
    private var bobRtc: RTCSession? = null

    @Before
    fun setUp() {
        store = StubServer.start().store()
        // Camera and audio are granted up front, but storage is not, which lets
        // boardHistoryUndoAndPicture see the screen request it.
        shadowOf(app).grantPermissions(*(PermissionGroups.cameraPermissions + PermissionGroups.audioPermissions))
        // Both stub servers are cleared, so rooms, groups and messages from earlier tests are
        // gone.
        V2TIMManager.resetServer()
        QNRoomServer.reset()
        // as the app does when it starts (the reset above logged its client out)
        WtoIMManager.lazyInstance.initSdk(app, 0)
        ann = AppSteps.newUserLoggedIn(store, "Ann", "1371")
        bob = AppSteps.newUser(store, "Bob", "1372")
        meeting = AppSteps.booked(store, ann, "Design review", -1)
        // Bob becomes a member of Ann's meeting, so both belong to it.
        meeting.members[bob.id] = "0"
    }

    @After
    fun tearDown() {
        // Closing the screen through its lifecycle and releasing Bob's session ends both video
        // clients; idle then runs the work those steps posted.
        screen?.pause()?.stop()?.destroy()
        bobRtc?.release()
        AppSteps.idle()
    }

    /** Ann joins as the join screen does: a token from the server, IM login, then the session screen (the host's id as hostPanelId). */
    private fun enter(): MeetingSessionActivity {
        // The token arrives in a callback; waitFor moves the clock until the callback has stored
        // it, and any error rethrows and fails the test.
        var token: MeetingToken? = null
        MeetingController.getInstance().fetchRoomToken(meeting.roomNo, meeting.password)
            .subscribe({ token = it.data }, { throw it })
        val t = AppSteps.waitFor(moveClock = true) { token }
        // start() is called on a plain AppCompatActivity, and the intent captured from it builds
        // the real screen, so the extras match exactly what start() puts.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // start() runs only after IM login succeeds, as in the join flow, and passes the meeting's
        // userId as the host id.
        WtoIMManager.lazyInstance.login2(ann.id, t.userSig, t.GroupId.orEmpty(), {
            MeetingSessionActivity.start(host, t.token, t.id, t.GroupId.orEmpty(), t.userSig, t.meetingRoomNo, t.closing, meeting.userId)
        }, { throw AssertionError("IM login failed: $it") })
        val intent = AppSteps.waitFor(moveClock = true) { shadowOf(host).nextStartedActivity }
        screen = Robolectric.buildActivity(MeetingSessionActivity::class.java, intent).setup()
        AppSteps.idle()
        return screen!!.get()
    }

    /** Bob's device joins the meeting's video room. */
    private fun bobJoinsRoom(): RTCSession {
        // A dynamic proxy implements SessionCallback with every method answering null, so Bob's
        // session ignores its events.
        val quiet = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RTCSession.SessionCallback::class.java)) { _, _, _ -> null }
        // The access part is JSON naming the meeting's room token as room and Bob as user,
        // expiring an hour from now in seconds (now / 1000 + 3600).
        val access = "{\"appId\":\"stub\",\"roomName\":\"${meeting.roomToken}\",\"userId\":\"${bob.id}\",\"expireAt\":" +
            (System.currentTimeMillis() / 1000 + 3600) + "}"
        val session = RTCSession(app, "", RTCModel.Info(bob.id), quiet as RTCSession.SessionCallback)
        // joinRoom receives stub:0: followed by that JSON in URL-safe Base64.
        session.joinRoom("stub:0:" + Base64.getUrlEncoder().encodeToString(access.toByteArray()), "")
        bobRtc = session
        return session
    }

    /** Bob's device: an IM client in the meeting's group; what it receives lands in the list returned. */
    private fun bobJoinsChat(): Pair<V2TIMManager, MutableList<V2TIMMessage>> {
        // A failed login or join throws inside the IM callback, failing the test.
        val noop = object : V2TIMCallback {
            override fun onSuccess() {}
            override fun onError(code: Int, desc: String?) = throw AssertionError(desc)
        }
        val client = V2TIMManager.createInstance()
        client.initSDK(app, 0, V2TIMSDKConfig(), null)
        // Bob logs in with a signature built from his id, and idle lets the login finish before he
        // joins the group.
        client.login(bob.id, "sig-${bob.id}", noop)
        AppSteps.idle()
        client.joinGroup(meeting.groupId, "", noop)
        val received = mutableListOf<V2TIMMessage>()
        // The listener is added after joining; every message Bob's client receives from then on is
        // appended to the returned list.
        client.clientMessageManager.addAdvancedMsgListener(object : V2TIMAdvancedMsgListener() {
            override fun onRecvNewMessage(msg: V2TIMMessage) {
                received += msg
            }
        })
        AppSteps.idle()
        return client to received
    }

    /**
     * The view type of each tile in order, read from the adapter without laying out the list.
     */
    private fun tileTypes(activity: MeetingSessionActivity) = tiles(activity).let { t -> (0 until t.itemCount).map { t.getItemViewType(it) } }

    /** The dialog the screen shows now, once it has the given text. */
    private fun dialogShowing(activity: MeetingSessionActivity, text: String): View = AppSteps.waitFor(moveClock = true) {
        // Only dialogs whose window is showing count; waitFor repeats until one has a TextView
        // anywhere in its views with the given text.
        activity.supportFragmentManager.fragments.filterIsInstance<BaseDialog>()
            .mapNotNull { it.dialog?.takeIf { d -> d.isShowing }?.window?.decorView }
            .firstOrNull { texts(it).contains(text) }
    }

    /**
     * Walks the view tree depth first; EditText and Button extend TextView, so their text is
     * included too.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
    }

    @Suppress("UNCHECKED_CAST")
    private fun strokes(board: PaintView, page: Int) = undoStack(board, page).size

    /**
     * mUndoStack of the page's SketchData is private, so it is read by reflection; its size counts
     * the strokes on that page.
     */
    private fun undoStack(board: PaintView, page: Int) =
        PaintView.SketchData::class.java.getDeclaredField("mUndoStack").apply { isAccessible = true }
            .get(board.sketchList[page]) as List<Any>

    /** How the board draws its page (the last thing it draws), as Robolectric's canvas records it. */
    private fun pageDrawn(board: PaintView) =
        shadowOf(Canvas(Bitmap.createBitmap(2000, 2000, Bitmap.Config.ARGB_8888)).also { board.draw(it) }).description.trim()

    /**
     * The tiles live in the rvSubSurface RecyclerView, whose adapter must be set once the screen
     * is up.
     */
    private fun tiles(activity: MeetingSessionActivity) = activity.findViewById<RecyclerView>(R.id.rvSubSurface).adapter!!

    /** How far a colour lighter than the board stands out on it (contrast ratio). */
    private fun onBoard(fragment: WhiteboardFragment2, color: Int) =
        (Color.luminance(color) + 0.05f) / (Color.luminance((fragment.requireView().background as ColorDrawable).color) + 0.05f)

    /** J33: the session opens with a tile for each user in the room. */
    @Test
    fun sessionOpensWithATilePerUser() {
        // Ann must be in the video room before Bob joins, so she is listed first.
        val activity = enter()
        AppSteps.waitFor(moveClock = true) { QNRoomServer.users(meeting.roomToken).contains(ann.id) }
        bobJoinsRoom()
        AppSteps.waitFor(moveClock = true) { tiles(activity).itemCount == 2 }
        // The video server lists exactly the two of them, Ann before Bob.
        assertEquals(listOf(ann.id, bob.id), QNRoomServer.users(meeting.roomToken))
    }

    /** J33: the camera button asks the server to turn the camera on, then off; Ann's one tile follows, Bob's stays. */
    @Test
    fun cameraOnAndOffIsRecordedByTheServer() {
        val activity = enter()
        // Ann's screen shows her one tile before Bob joins and two after.
        AppSteps.waitFor(moveClock = true) { tiles(activity).itemCount == 1 }
        bobJoinsRoom()
        AppSteps.waitFor(moveClock = true) { tiles(activity).itemCount == 2 }
        val camera = activity.findViewById<ImageView>(R.id.ivVedio)
        // Ann's camera is recorded as off on the server first, so the first tap is a turn-on
        // request that must remove her id.
        meeting.videoOff.add(ann.id)

        camera.performClick()
        // The server record and Ann's tile type change together, while Bob's tile keeps its type.
        AppSteps.waitFor(moveClock = true) { ann.id !in meeting.videoOff && tileTypes(activity) == listOf(4, 3) }
        assertEquals(activity.getString(R.string.toast_rtc_screen_live_act), ShadowToast.getTextOfLatestToast())

        Thread.sleep(2100) // the button takes one tap per two seconds (of real time)
        camera.performClick()
        AppSteps.waitFor(moveClock = true) { ann.id in meeting.videoOff && tileTypes(activity) == listOf(3, 3) }
        assertEquals(activity.getString(R.string.toast_rtc_screen_unlive_act), ShadowToast.getTextOfLatestToast())
    }

    /** J33: the share button copies the meeting's number and password and opens no dialog. */
    @Test
    fun shareCopiesNumberAndPassword() {
        val activity = enter()
        AppSteps.waitFor(moveClock = true) { activity.tempIdentify == meeting.roomNo } // the meeting's detail is in
        activity.findViewById<View>(R.id.ivI).performClick()
        AppSteps.idle()
        // The clipboard holds one text: the number label and number, a blank line, then the
        // password label and password.
        val clip = activity.getString(R.string.meeting_no) + meeting.roomNo + "\n\n" + activity.getString(R.string.meeting_pwd) + meeting.password
        assertEquals(clip, (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text)
        // No LoadingDialog fragment may be added for the share.
        assertTrue(activity.supportFragmentManager.fragments.none { it is LoadingDialog })
    }

    /** J33: a selected tab shows its own page's label. */
    @Test
    fun selectedTabShowsItsLabel() {
        val activity = enter()
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        // Tabs are selected from last to first, so each select moves away from the tab chosen
        // before it.
        for ((i, label) in listOf(2 to R.string.meeting_file, 1 to R.string.meeting_chat, 0 to R.string.meeting_page)) {
            tabs.getTabAt(i)!!.select()
            AppSteps.idle()
            // The label is read from each tab's custom view.
            assertEquals(activity.getString(label), tabs.getTabAt(i)!!.customView!!.findViewById<TextView>(R.id.tv_tab_title).text)
        }
    }

    /** J33: the microphone button mutes and unmutes, and shows which. */
    @Test
    fun muteShows() {
        val activity = enter()
        val mic = activity.findViewById<ImageView>(R.id.ivAudio)
        // Each tap flips the mic's selected state and shows the matching toast.
        mic.performClick()
        AppSteps.idle()
        assertTrue(mic.isSelected)
        assertEquals(activity.getString(R.string.toast_rtc_mute_act), ShadowToast.getTextOfLatestToast())
        mic.performClick()
        AppSteps.idle()
        assertFalse(mic.isSelected)
        assertEquals(activity.getString(R.string.toast_rtc_unmute_act), ShadowToast.getTextOfLatestToast())
    }

    /** The speaker button: the session starts on the speaker, a tap turns to the earpiece and says so. */
    @Test
    fun speakerSwitchTellsTheOutput() {
        val activity = enter()
        // This is the activity's own SessionViewModel, so isRtcActive reflects what the speaker
        // button changed.
        val session = ViewModelProvider(activity)[SessionViewModel::class.java]
        assertTrue(session.isRtcActive())
        activity.findViewById<ImageView>(R.id.ivSwitchSpeaker).performClick()
        AppSteps.idle()
        assertFalse(session.isRtcActive())
        assertEquals(activity.getString(R.string.toast_stop_record), ShadowToast.getTextOfLatestToast())
    }

    /** J34: a chat line from Ann reaches Bob and one from Bob shows for Ann; an empty line is not sent. */
    @Test
    fun chatReachesTheOtherUserAndEmptyIsNotSent() {
        val activity = enter()
        // Bob's client joins the group after Ann is in, so he sees what she sends from then on.
        val (bobClient, bobGot) = bobJoinsChat()
        val input = activity.findViewById<EditText>(R.id.edt_input)
        val send = activity.findViewById<View>(R.id.btn_submit)

        // A tap with an empty input must send nothing to Bob.
        send.performClick()
        AppSteps.idle()
        assertTrue(bobGot.isEmpty())

        input.setText("Hello Bob")
        send.performClick()
        assertEquals("Hello Bob", AppSteps.waitFor(moveClock = true) { bobGot.firstOrNull() }.textElem.text)

        val manager = bobClient.clientMessageManager
        // Bob sends a text message to the meeting group with an empty receiver and no callback.
        manager.sendMessage(manager.createTextMessage("Hi Ann"), "", meeting.groupId, 0, false, null, null)
        val chats = activity.findViewById<RecyclerView>(R.id.rvChats)
        AppSteps.waitFor(moveClock = true) { (chats.adapter?.itemCount ?: 0) > 0 }
        // RecyclerView creates row views only in layout, so the list is measured and laid out at a
        // fixed 1080×1920 before texts() reads its rows.
        chats.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        chats.layout(0, 0, 1080, 1920)
        assertTrue(texts(chats).contains("Hi Ann"))
    }

    /** J35: Ann's stroke, in a pen that shows on her dark board, goes to Bob as a pen path; Bob's stroke is replayed on Ann's board. */
    @Test
    fun whiteboardStrokeIsReplayedForTheOther() {
        // Ann's board goes full screen and her stroke reaches Bob as a custom message; then Bob's
        // custom message draws a stroke on her page 0.
        val activity = enter()
        val (bobClient, bobGot) = bobJoinsChat()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.white_board_fragment_3) as WhiteboardFragment2
        val board = fragment.paintView
        // the board takes strokes once it is full screen, where its page is shown at full size, not screen wide
        assertTrue(pageDrawn(board).endsWith("width=${app.resources.displayMetrics.widthPixels} taken from Rect(0, 0 - ${PaintView.pageSize.width}, ${PaintView.pageSize.height})"))
        val fullScreen = activity.findViewById<View>(R.id.ivFullScreen)
        fullScreen.performClick()
        // The full-screen button is selected once the switch has happened.
        AppSteps.waitFor(moveClock = true) { fullScreen.isSelected }
        assertTrue(pageDrawn(board).endsWith("width=${PaintView.pageSize.width} taken from Rect(0, 0 - ${PaintView.pageSize.width}, ${PaintView.pageSize.height})"))

        // her pen (white by default), the red and yellow ones and the page arrows stand out on the board
        assertTrue(listOf(board.penColor, Color.RED, Color.YELLOW, (fragment.toRight as TextView).currentTextColor).all { onBoard(fragment, it) >= 3 })
        // Three touch events at rising points make one stroke.
        touch(board, MotionEvent.ACTION_DOWN, 100f, 100f)
        touch(board, MotionEvent.ACTION_MOVE, 200f, 150f)
        touch(board, MotionEvent.ACTION_UP, 300f, 200f)
        // The stroke reaches Bob as a custom element whose data is JSON with operate 1 and at
        // least two path points.
        val sent = JsonParser.parseString(String(AppSteps.waitFor(moveClock = true) { bobGot.firstOrNull() }.customElem.data)).asJsonObject
        assertEquals(1, sent["operate"].asInt)
        assertTrue(sent["path"].asJsonArray.size() >= 2)
        Thread.sleep(300)
        AppSteps.idle() // Ann's own stroke settles on her board before counting
        // Strokes are counted after Ann's own has settled, so the next rise comes from Bob's
        // message.
        val before = strokes(board, 0)

        // Bob's stroke: his message id, type 100, operate 1, page 0, colour code 2, size 1, his
        // panel size, and path points written as {x,y} strings.
        val stroke = JsonObject().apply {
            addProperty("msgId", "${bob.id}-1")
            addProperty("type", "100")
            addProperty("operate", 1)
            addProperty("viewIndex", 0)
            addProperty("color", 2)
            addProperty("size", 1)
            add("panel", JsonParser.parseString("{\"width\":1980,\"height\":1080}"))
            add("path", JsonParser.parseString("[\"{400.0,400.0}\",\"{500.0,450.0}\",\"{600.0,500.0}\"]"))
        }
        val manager = bobClient.clientMessageManager
        manager.sendMessage(manager.createCustomMessage(stroke.toString().toByteArray()), "", meeting.groupId, 0, false, null, null)
        AppSteps.waitFor(moveClock = true) { strokes(board, 0) > before }
        val pen = undoStack(board, 0).last()
        // The replayed stroke is the last entry on page 0's undo stack, and its private penColor
        // must be red for colour code 2.
        assertEquals(Color.RED, PlainPen::class.java.getDeclaredField("penColor").apply { isAccessible = true }.get(pen))
    }

    /** J35: the board takes no strokes until it is shared full screen, so nothing is sent. */
    @Test
    fun boardNotSharedSendsNoStroke() {
        val activity = enter()
        val (_, bobGot) = bobJoinsChat()
        val board = (activity.supportFragmentManager.findFragmentById(R.id.white_board_fragment_3) as WhiteboardFragment2).paintView
        // The same stroke as above, drawn without going full screen, must send nothing; the pause
        // and idle give any send time to arrive.
        touch(board, MotionEvent.ACTION_DOWN, 100f, 100f)
        touch(board, MotionEvent.ACTION_MOVE, 200f, 150f)
        touch(board, MotionEvent.ACTION_UP, 300f, 200f)
        Thread.sleep(200)
        AppSteps.idle()
        assertTrue(bobGot.isEmpty())
    }

    /** J33/J35: strokes a panel shared in the meeting before Ann came (im/meeting/panel/data) are on her board. */
    @Test
    fun panelStrokesAreOnTheBoardOnEntry() {
        // Panel data is stored on the meeting before Ann enters, with its panel size as strings,
        // and must show on page 0 as one stroke.
        meeting.panelData.add(mapOf("operate" to 1, "color" to 2, "size" to 1, "viewIndex" to 0,
            "panel" to mapOf("width" to "1980", "height" to "1080"), "path" to listOf("{400.0,400.0}", "{500.0,450.0}", "{600.0,500.0}")))
        val activity = enter()
        val board = (activity.supportFragmentManager.findFragmentById(R.id.white_board_fragment_3) as WhiteboardFragment2).paintView
        AppSteps.waitFor(moveClock = true) { strokes(board, 0) == 1 }
    }

    /**
     * J35: Bob's stroke drawn before Ann came is replayed; her Undo takes it off both boards and dims; her picture goes up
     * and to Bob with no Files-tab dialog, waits for OK/Cancel in place of the tool strip, and OK lays it on the page.
     */
    @Test
    fun boardHistoryUndoAndPicture() {
        // Bob joins the group and sends his stroke before Ann enters, so it reaches her board as
        // history, not live.
        val (bobClient, bobGot) = bobJoinsChat()
        val manager = bobClient.clientMessageManager
        val stroke = "{\"msgId\":\"${bob.id}-1\",\"type\":\"100\",\"operate\":1,\"viewIndex\":0,\"color\":2,\"size\":1,\"panel\":{\"width\":1980,\"height\":1080}," +
            "\"path\":[\"{400.0,400.0}\",\"{500.0,450.0}\",\"{600.0,500.0}\"]}"
        manager.sendMessage(manager.createCustomMessage(stroke.toByteArray()), "", meeting.groupId, 0, false, null, null)
        val activity = enter()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.white_board_fragment_3) as WhiteboardFragment2
        val operates = { bobGot.map { JsonParser.parseString(String(it.customElem.data)).asJsonObject }.filter { it.has("operate") } }
        // The undo button is at full opacity while there is a stroke to undo.
        AppSteps.waitFor(moveClock = true) { strokes(fragment.paintView, 0) == 1 && fragment.undoButton.alpha == 1f }
        val fullScreen = activity.findViewById<View>(R.id.ivFullScreen)
        fullScreen.performClick()
        AppSteps.waitFor(moveClock = true) { fullScreen.isSelected }
        fragment.undoButton.performClick()
        // After the Undo tap, Bob must receive an operate 3 message, page 0 must be empty and the
        // button dimmed to 0.4.
        AppSteps.waitFor(moveClock = true) { operates().any { it["operate"].asInt == 3 } && strokes(fragment.paintView, 0) == 0 && fragment.undoButton.alpha == 0.4f }

        // Insert asks for storage permissions first; the test grants them and answers the request
        // with all-zero results, PERMISSION_GRANTED for each.
        fragment.insertButton.performClick()
        AppSteps.idle()
        val asked = shadowOf(activity).lastRequestedPermission
        assertTrue(PermissionGroups.storagePermissions.all { it in asked.requestedPermissions })
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        val pick = AppSteps.waitFor { shadowOf(activity).nextStartedActivityForResult }
        val photo = File(activity.cacheDir, "board.png")
        photo.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The photo path sits in MatisseActivity.PICKED only while the gallery is built from the
        // pick intent, and is removed in finally even if building fails.
        MatisseActivity.PICKED.add(photo.path)
        val gallery = try { Robolectric.buildActivity(MatisseActivity::class.java, pick.intent).setup().get() } finally { MatisseActivity.PICKED.clear() }
        // The gallery's result code and intent go back to Ann's screen as the answer to its pick.
        shadowOf(activity).receiveResult(pick.intent, shadowOf(gallery).resultCode, shadowOf(gallery).resultIntent)
        // The uploaded picture's store key comes back as url in the operate 21 message; the stored
        // object and the page's sticker share that key.
        val key = AppSteps.waitFor(moveClock = true) { operates().firstOrNull { it["operate"].asInt == 21 } }["url"].asString
        assertTrue(store.objects.containsKey(key))
        assertTrue(fragment.paintView.sketchList[0].stickerBitmapList.stickerBitmaps.any { it.bitmapId == key })
        assertNull(activity.supportFragmentManager.findFragmentByTag("DownloadProgressDialog"))

        // While the picture waits, OK and Cancel are shown and the tool strip is hidden. OK must
        // send operate 23 with the same key and bring the strip back.
        AppSteps.waitFor(moveClock = true) { fragment.insertOkButton.isShown && fragment.insertCalButton.isShown && !fragment.toolScrollView.isShown }
        fragment.insertOkButton.performClick()
        AppSteps.waitFor(moveClock = true) { operates().any { it["operate"].asInt == 23 && it["url"].asString == key } && fragment.toolScrollView.isShown }
        assertFalse(fragment.insertOkButton.isShown)
    }

    /** J33: leaving asks exit_room first and closes the screen once confirmed. */
    @Test
    fun leavingAsksAndCloses() {
        val activity = enter()
        // The finish button alone must not close the screen; only confirming the exit_room dialog
        // does.
        activity.findViewById<View>(R.id.ivFinish).performClick()
        val dialog = dialogShowing(activity, activity.getString(R.string.exit_room))
        assertFalse(activity.isFinishing)
        dialog.findViewById<View>(R.id.dialog_confirm_btn).performClick()
        AppSteps.idle()
        assertTrue(activity.isFinishing)
    }

    /** J33: someone the host removed from the meeting is told session_kick_out on entry and leaves. */
    @Test
    fun removedMemberIsToldAndLeaves() {
        // Bob hosts a new meeting, and a direct call to the stub server's member-removal endpoint
        // takes Ann off it before she enters.
        meeting = AppSteps.booked(store, bob, "Retro", -1)
        val body = "{\"id\":\"${meeting.id}\",\"hostUserId\":\"${bob.id}\",\"meetingMembers\":[{\"userId\":\"${ann.id}\"}]}"
        OkHttpClient().newCall(Request.Builder().url("https://www.service.example/seewe/api/meeting/del_meeting_member")
            .delete(RequestBody.create(MediaType.parse("application/json"), body)).build()).execute().close()

        val activity = enter()
        val dialog = dialogShowing(activity, activity.getString(R.string.session_kick_out))
        // The dialog's primary button must both dismiss it and close the screen.
        dialog.findViewById<View>(R.id.dialog_primary_button).performClick()
        AppSteps.idle()
        assertTrue(activity.isFinishing)
    }
}
