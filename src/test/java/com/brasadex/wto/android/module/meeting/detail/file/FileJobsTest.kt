/*
 * Drives the meeting-file screens end to end under Robolectric, against a stub server whose Store
 * holds users, meetings, their file lists and stored objects. setUp gives each test the server's
 * store and a newly logged-in user. A test then either walks the screens as a user would, or calls
 * a view model or viewer directly. openFiles reaches the file screen through the meeting screen,
 * and pickFiles answers the file picker with files written to the cache. Checks read both the
 * views and the Store, so an upload counts only once the server lists it and holds its bytes.
 * Uploads and downloads end asynchronously, so checks poll with waitFor until the expected value
 * appears.
 */
package com.brasadex.wto.android.module.meeting.detail.file

import android.content.Intent
import android.graphics.Bitmap
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.AppSteps.grantCameraAndStorage
import com.brasadex.wto.android.AppSteps.idle
import com.brasadex.wto.android.AppSteps.meetingHostedBy
import com.brasadex.wto.android.AppSteps.newUserLoggedIn
import com.brasadex.wto.android.AppSteps.rows
import com.brasadex.wto.android.AppSteps.startNext
import com.brasadex.wto.android.AppSteps.waitFor
import com.brasadex.wto.android.FilePaths
import com.brasadex.wto.android.R
import com.brasadex.wto.android.dialog.ConfirmDialog
import com.brasadex.wto.android.dialog.ConfirmSheetDialog
import com.brasadex.wto.android.dialog.DownloadProgressDialog
import com.brasadex.wto.android.dialog.UploadSourceDialog
import com.brasadex.wto.android.module.WtoPhotoWatcherActivity
import com.brasadex.wto.android.module.WtoReaderActivity
import com.brasadex.wto.android.module.meeting.begin.MeetingBeginActivity
import com.github.barteksc.pdfviewer.PDFView
import com.github.chrisbanes.photoview.PhotoView
import com.tencent.smtt.sdk.TbsReaderView
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import stubserver.Store
import stubserver.StubServer

/** J29–J32: meeting files (upload, download, open), local files, the file picker and the viewers. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class FileJobsTest {

    /**
     * Tests change this state directly, by removing objects or adding files, to set up the cases
     * the screens then meet.
     */
    private lateinit var store: Store
    private lateinit var user: Store.User

    /**
     * Runs before each test, so each one gets the store and a new logged-in user, with camera and
     * storage granted before any screen asks for them.
     */
    @Before
    fun setUp() {
        store = StubServer.start().store()
        user = newUserLoggedIn(store, "Files", "135")
        grantCameraAndStorage()
    }

    @Test
    fun j29UploadTwoFilesThenDownloadOneAndOpenItTwice() {
        // Picks two files, confirms the upload sheet and waits for the server to list both, then
        // checks the rows. It then opens agenda.txt twice: first by download, then from the local
        // copy.
        val meeting = meeting()
        val screen = openFiles(meeting)
        val picked = pickFiles(screen, "agenda.txt" to "agenda of the week", "notes.pdf" to "%PDF " + "n".repeat(2500))
        (waitFor { screen.supportFragmentManager.findFragmentByTag("ConfirmSheetDialog") } as ConfirmSheetDialog)
            .requireDialog().findViewById<View>(R.id.dialog_confirm_btn).performClick()
        // The server's list is the proof of upload; the rows are read only after it has both files
        // and the list shows two rows.
        waitFor { meeting.files.size == 2 }
        val list = screen.findViewById<RecyclerView>(R.id.rvFile)
        val shown = waitFor { rows(list).takeIf { it.size == 2 } }
        // Sizes show in whole K rounded down: agenda.txt is 18 bytes, giving 0K, and notes.pdf is
        // 5 + 2500 = 2505 bytes, giving 2K.
        assertEquals(mapOf("agenda.txt" to "0K", "notes.pdf" to "2K"), shown.associate {
            it.findViewById<TextView>(R.id.tvName).text.toString() to it.findViewById<TextView>(R.id.tvFileSize).text.toString()
        })
        val agenda = meeting.files.single { it["file_name"] == "agenda.txt" }
        // The stored object under the file's key holds exactly the picked text, so the upload sent
        // the bytes unchanged.
        assertEquals("agenda of the week", String(store.objects[agenda["key"]]!!))

        // the picked copies are gone, so the tap downloads into the meeting folder under the download dialog, closed once saved
        picked.forEach { it.delete() }
        // The download dialog is shown and dismissed before the reader's start can be seen, so
        // every started fragment is recorded to prove it appeared; the null lookup by tag then
        // proves it closed.
        val started = mutableListOf<Fragment>()
        screen.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentStarted(fm: FragmentManager, f: Fragment) { started += f }
        }, false)
        shown.single { it.findViewById<TextView>(R.id.tvName).text == "agenda.txt" }.performClick()
        val reader = waitFor { shadowOf(screen).nextStartedActivity }
        assertTrue(started.any { it is DownloadProgressDialog })
        assertNull(screen.supportFragmentManager.findFragmentByTag("DownloadProgressDialog"))
        assertEquals(WtoReaderActivity::class.java.name, reader.component!!.className)
        val local = File(FilePaths.meetingFileDir + File.separator + user.id + File.separator + meeting.id, "agenda.txt")
        assertEquals(local.absolutePath, reader.getStringExtra("filePath"))
        assertEquals("agenda of the week", local.readText())

        // the second tap opens the local copy: the storage no longer has it
        store.objects.remove(agenda["key"])
        Thread.sleep(900) // the rows take one tap in 800 ms
        rows(list).single { it.findViewById<TextView>(R.id.tvName).text == "agenda.txt" }.performClick()
        idle()
        // The same path, with the object gone from storage, shows the second open used the saved
        // copy.
        assertEquals(local.absolutePath, shadowOf(screen).nextStartedActivity.getStringExtra("filePath"))
    }

    @Test
    fun j29EmptySelectionShowsTheToastAndUploadsNothing() {
        val meeting = meeting()
        val screen = openFiles(meeting)
        pickFiles(screen)
        assertEquals(screen.getString(R.string.wto_file_none_selected), ShadowToast.getTextOfLatestToast())
        assertNull(screen.supportFragmentManager.findFragmentByTag("ConfirmSheetDialog"))
        assertTrue(meeting.files.isEmpty())
    }

    @Test
    fun j29AFileTheStorageRefusesIsNamedAndTheOtherStillGoesUp() {
        val meeting = meeting()
        val screen = openFiles(meeting)
        // The empty file is the one the storage refuses; the other file must still be uploaded.
        pickFiles(screen, "empty.txt" to "", "agenda.txt" to "agenda")
        (waitFor { screen.supportFragmentManager.findFragmentByTag("ConfirmSheetDialog") } as ConfirmSheetDialog)
            .requireDialog().findViewById<View>(R.id.dialog_confirm_btn).performClick()
        // the picker's set decides the order: either way one is refused and named, the other goes up
        waitFor { ShadowToast.getLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("empty.txt") }
        waitFor { meeting.files.isNotEmpty() }
        // Only agenda.txt reaches the meeting's list; the refused file adds no entry.
        assertEquals(listOf("agenda.txt"), meeting.files.map { it["file_name"] })
    }

    @Test
    fun j29ANameLeavingTheMeetingFolderIsNotDownloaded() {
        val meeting = meeting()
        val key = "meeting/escape"
        store.objects[key] = "out".toByteArray()
        // A name starting with ../ would resolve outside the meeting folder. The file is listed on
        // the server with real bytes, so only its name can stop the download.
        val escape = mapOf<String, Any>("id" to store.newId(), "file_name" to "../escape.txt", "file_type" to "txt", "file_size" to 3, "key" to key)
        meeting.files.add(escape)
        val viewModel = MeetingFileViewModel()
        // The view model is called directly with that name, size 3 and the key, skipping the
        // screens.
        viewModel.downloadMeetingFile(meeting.id, escape["id"] as String, "../escape.txt", 3, key)
        idle()
        assertNull("no download starts", viewModel.loading.value)
        assertNull(viewModel.targetFile.value)
    }

    @Test
    fun j30LocalFilesListOpenAndDeleteAfterTheConfirm() {
        // A file put straight into a meeting folder under the user's directory must be the
        // local-files screen's one row.
        val dir = File(FilePaths.meetingFileDir + File.separator + user.id + File.separator + "m1").apply { mkdirs() }
        val file = File(dir, "minutes.docx").apply { writeText("minutes") }
        val screen = Robolectric.buildActivity(FileManagementActivity::class.java).setup().get()
        idle()
        val list = screen.findViewById<RecyclerView>(R.id.rvFile)
        val row = rows(list).single()
        // A tap opens the file in WtoReaderActivity with its path; a long press asks to delete
        // through ConfirmDialog.
        row.performClick()
        val reader = shadowOf(screen).nextStartedActivity
        assertEquals(WtoReaderActivity::class.java.name, reader.component!!.className)
        assertEquals(file.path, reader.getStringExtra("filePath"))
        rows(list).single().performLongClick()
        idle()
        (screen.supportFragmentManager.findFragmentByTag("ConfirmDialog") as ConfirmDialog)
            .requireDialog().findViewById<View>(R.id.dialog_confirm_btn).performClick()
        idle()
        // Confirming deletes the file on disk, empties the list and shows the empty-state image.
        assertFalse(file.exists())
        assertTrue(rows(list).isEmpty())
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.ivEmpty).visibility)
    }

    @Test
    fun j31PickerBrowsesSearchesAndReturnsTheChosenFilesUpToItsLimit() {
        // The picker browses external storage, so storage is marked mounted and given a docs
        // folder with two files.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val docs = File(Environment.getExternalStorageDirectory(), "docs").apply { mkdirs() }
        val a = File(docs, "a.pdf").apply { writeText("a") }
        File(docs, "b.txt").writeText("b")
        // number = 1 limits the picker to one chosen file.
        val screen = Robolectric.buildActivity(SeeveFileManagementActivity::class.java,
            Intent().putExtra("number", 1)).setup().get()
        idle()
        val list = screen.findViewById<RecyclerView>(R.id.rvFile)
        fun row(name: String) = rows(list).single { it.findViewById<TextView>(R.id.tvName).text == name }
        // A folder row's icon opens the folder; a file row's icon selects the file.
        row("docs").findViewById<View>(R.id.icfile).performClick()
        idle()
        row("a.pdf").findViewById<View>(R.id.icfile).performClick()
        // With a.pdf chosen, choosing b.txt would go over the limit of one, so it is refused and
        // the limit toast shows.
        row("b.txt").findViewById<View>(R.id.icfile).performClick()
        assertEquals("仅可选择1个文件", ShadowToast.getTextOfLatestToast())

        // Searching for b.t narrows the list to b.txt, yet the selection made before the search is
        // kept and returned.
        screen.findViewById<EditText>(R.id.searchInput).setText("b.t")
        screen.findViewById<View>(R.id.searchIcon).performClick()
        waitFor { rows(list).size == 1 && rows(list)[0].findViewById<TextView>(R.id.tvName).text == "b.txt" }

        screen.findViewById<View>(R.id.btnConfirm).performClick()
        assertTrue(screen.isFinishing)
        // Confirm finishes with result code 1001 and the chosen paths as a HashSet under result,
        // the same form pickFiles feeds back.
        assertEquals(1001, shadowOf(screen).resultCode)
        assertEquals(hashSetOf(a.path), shadowOf(screen).resultIntent.getSerializableExtra("result"))
    }

    @Test
    fun j32ImagesOpenInThePhotoViewPdfInThePdfViewOthersInTheDocumentReaderOrAnotherApp() {
        // Each call writes a cache file whose text is its own name, then opens it in
        // WtoReaderActivity with path, type and title.
        fun open(name: String, type: String) = Robolectric.buildActivity(WtoReaderActivity::class.java,
            Intent().putExtra("filePath", File(RuntimeEnvironment.getApplication().cacheDir, name).apply { writeText(name) }.path)
                .putExtra("fileType", type).putExtra("title", name)).setup().get()
        // The viewer chosen for a type is the last child added to the reader's container.
        fun shown(reader: WtoReaderActivity) = reader.findViewById<FrameLayout>(R.id.container).let { it.getChildAt(it.childCount - 1) }
        assertTrue(shown(open("board.png", "png")) is PhotoView)
        assertTrue(shown(open("plan.pdf", "pdf")) is PDFView)
        assertTrue(shown(open("minutes.docx", "docx")) is TbsReaderView)

        // a type the document reader cannot open goes to another app, and the tip offers it again
        val zip = open("pack.zip", "zip")
        // The outside app gets a content URI, not a file path.
        val other = shadowOf(zip).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, other.action)
        assertEquals("content", other.data!!.scheme)
        assertEquals(View.VISIBLE, zip.findViewById<View>(R.id.tvTips).visibility)
    }

    @Test
    fun j32APhotoFromTheStorageOpensInTheWatcherAndATapClosesIt() {
        // An 8×8 PNG is stored under the key that forms the URL's path; this is the image the
        // watcher must load.
        store.objects["avatar/face.png"] = ByteArrayOutputStream().also {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        val watcher = Robolectric.buildActivity(WtoPhotoWatcherActivity::class.java,
            Intent().putExtra("url", "https://storage.example/avatar/face.png")).setup().get()
        val photo = watcher.findViewById<PhotoView>(R.id.photoView)
        // The image loads asynchronously, so the tap is sent only once PhotoView has a drawable.
        waitFor { photo.drawable }
        val now = SystemClock.uptimeMillis()
        // A down and an up at the same point, 50 ms apart, make one tap. Running the main looper
        // one second ahead lets a delayed tap handler fire before isFinishing is checked.
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 4f, 4f, 0))
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 4f, 4f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(watcher.isFinishing)
    }

    /** The meeting's screen, then its "meeting files" entry. */
    private fun openFiles(meeting: Store.Meeting): MeetingFileActivity {
        val detail = Robolectric.buildActivity(MeetingBeginActivity::class.java, Intent().putExtra("meetingId", meeting.id)).setup().get()
        // Waiting for the theme means the meeting detail has loaded before the files entry is
        // tapped.
        waitFor { detail.findViewById<TextView>(R.id.tvTheme).text == meeting.theme }
        detail.findViewById<View>(R.id.tvMeetingFile).performClick()
        return startNext(MeetingFileActivity::class.java)
    }

    /** Upload → "files" in the source sheet → the picker (started for result) answers with these new files. */
    private fun pickFiles(screen: MeetingFileActivity, vararg files: Pair<String, String>): List<File> {
        screen.findViewById<View>(R.id.ivUpload).performClick()
        idle()
        (screen.supportFragmentManager.findFragmentByTag("LogOutDialog") as UploadSourceDialog)
            .requireDialog().findViewById<View>(R.id.primary_loc_text).performClick()
        val picker = waitFor { shadowOf(screen).nextStartedActivityForResult }
        assertEquals(SeeveFileManagementActivity::class.java.name, picker.intent.component!!.className)
        // Starting the picker also queues it as a started activity. Draining it here leaves the
        // queue for what a test starts later, such as the reader in the first test.
        shadowOf(screen).nextStartedActivity
        // The picked files go into the files screen's cache dir, and their File objects are
        // returned so callers can delete them.
        val made = files.map { (name, text) -> File(screen.cacheDir, name).apply { writeText(text) } }
        // The result imitates the picker's own: code 1001 and a HashSet of paths under result.
        shadowOf(screen).receiveResult(picker.intent, 1001, Intent().putExtra("result", HashSet(made.map { it.path })))
        idle()
        return made
    }

    private fun meeting(): Store.Meeting = meetingHostedBy(store, user, 3_600_000)
}
