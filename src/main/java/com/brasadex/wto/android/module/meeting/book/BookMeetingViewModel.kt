/*
 * Runs the meeting booking screen. A single mutable draft (draftEntity) collects theme, time,
 * place, duration, reminder, members and contact phones, and each change is published through
 * LiveData. Preset files sit in a list with a cursor (presetFileIndex) that hands them out one at
 * a time and marks the one last handed out for keying or removal. selectPanel builds the detail
 * rows; the update*Detail helpers then edit single rows in place and post the changed row's
 * position. saveBooking fills the draft on a background thread, checks it on the UI thread and
 * only then sends it through meetingController, restoring the draft's "now" label afterwards.
 */
package com.brasadex.wto.android.module.meeting.book

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.brasadex.wto.android.R
import com.brasadex.wto.android.WTOLib
import com.brasadex.wto.android.bean.meeting.AddMeetingResult
import com.brasadex.wto.android.bean.meeting.AddMemberEvent
import com.brasadex.wto.android.bean.meeting.BookMeetingEntity
import com.brasadex.wto.android.bean.meeting.ContactsEvent
import com.brasadex.wto.android.bean.meeting.HistoryMeetingResult
import com.brasadex.wto.android.bean.meeting.MeetingContacts
import com.brasadex.wto.android.bean.meeting.MeetingDetail
import com.brasadex.wto.android.bean.meeting.MeetingMember
import com.brasadex.wto.android.bean.meeting.MeetingPresetFile
import com.brasadex.wto.android.bean.meeting.RoomScheduleItemView
import com.brasadex.wto.android.bean.panel.PanelListReslut
import com.brasadex.wto.android.controller.AccountController
import com.brasadex.wto.android.controller.MeetingController
import com.brasadex.wto.android.meeting.PanelRepository
import com.brasadex.wto.android.module.meeting.JoinMeetingViewModel
import com.lorvilia.cyberframe.http.XException
import com.lorvilia.cyberframe.utils.RxBus
import com.lorvilia.cyberframe.utils.TimeTool
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import java.io.File
import kotlin.properties.Delegates

class BookMeetingViewModel : JoinMeetingViewModel() {

    /**
     * Cursor into presetFiles: how many files nextPresetFile has handed out. The file at
     * presetFileIndex - 1 is the one last handed out, which setPresetFileKey and
     * removeLastPresetFile act on.
     */
    private var presetFileIndex = 0

    val detailsLiveData = MutableLiveData<List<MeetingDetail>>()
    val membersLiveData = MutableLiveData<MemberBean>()
    val presetFilesLiveData = MutableLiveData<PresetFileBean>()
    val noticeLiveData = MutableLiveData<String>()
    val addMeetingResultLiveData = MutableLiveData<AddMeetingResult>()
    val historyLiveData = MutableLiveData<List<HistoryMeetingResult>>()
    val meetingPlaceLiveData = MutableLiveData<MeetingPlace>()
    val detailIndexLiveData = MutableLiveData<Int>()
    val roomScheduleLiveData = MutableLiveData<List<RoomScheduleItemView>>()
    internal val titleLiveData = MutableLiveData<String>()
    val enabledLiveData = MutableLiveData<Boolean>()
    val hintLiveData = MutableLiveData<String>()
    val bookMeetingLiveData = MutableLiveData<BookMeetingEntity>()
    val beginTimeLiveData = MutableLiveData<String>()
    val meetingNameLiveData = MutableLiveData<String>()
    val keyMapLiveData = MutableLiveData<Map<String, String>>()

    internal val members = ArrayList<MeetingMember>()
    internal val presetFiles = ArrayList<MeetingPresetFile>()
    /**
     * Selected contacts. saveBooking joins only their phones into draftEntity.phoneArray.
     */
    private val contacts = ArrayList<MeetingContacts>()
    /**
     * The one draft every setter mutates. The same instance is posted to bookMeetingLiveData each
     * time, so observers see later mutations too.
     */
    val draftEntity = BookMeetingEntity()
    private val panelSource = PanelRepository()
    private var panelListResult = PanelListReslut()
    private var meetingEntity = BookMeetingEntity()

    var meetingIdLiveData = MutableLiveData<String>()
    /**
     * Each assignment forwards the new value through meetingIdLiveData.value, and LiveData's
     * setValue has to run on the main thread.
     */
    private var meetingRoomId: String by Delegates.observable("") { _, _, newValue ->
        meetingIdLiveData.value = newValue
    }

    /**
     * Both bus subscriptions are stored through addDisposable, so they are kept with the view
     * model's other disposables. The panel list is requested as soon as the view model is built.
     */
    init {
        RxBus.INSTANCE.toObservable<ContactsEvent>().subscribe(ContactsUpdateConsumer(this)).also {
            addDisposable(it)
        }
        RxBus.INSTANCE.toObservable<AddMemberEvent>().subscribe(AddMemberEventConsumer(this)).also {
            addDisposable(it)
        }
        loadPanelList()
    }

    /**
     * Hands files out in list order and advances the cursor. Example: with 3 files and the cursor
     * at 3 it returns null until files are added or clearPresetFiles resets the cursor.
     */
    fun nextPresetFile(): MeetingPresetFile? {
        if (presetFiles.size > 0 && presetFiles.size > presetFileIndex) {
            val presetFile = presetFiles[presetFileIndex]
            presetFileIndex++
            return presetFile
        }
        return null
    }

    /**
     * Only acts on an empty list, so the current user becomes the first member. A null email is
     * stored as "".
     */
    fun addSelfMemberIfEmpty() {
        if (members.size == 0) {
            val userInfo = AccountController.instance.getUserInfo()
            MeetingMember(
                "",
                userInfo.phone,
                userInfo.auth,
                "",
                userInfo.name,
                "",
                userInfo.avatar,
                userInfo.id,
                userInfo.email ?: ""
            ).let { self ->
                members.add(self)
                refreshMemberList(false)
            }
        }
    }

    /**
     * Steps the cursor back and removes the file at the new position, which is the last one handed
     * out, not necessarily the last in the list. Example: 5 files with 2 handed out removes
     * position 1 and leaves the cursor at 1.
     */
    fun removeLastPresetFile(): MeetingPresetFile? {
        if (presetFiles.size > 0) {
            presetFileIndex--
            presetFiles.removeAt(presetFileIndex).let {
                notifyPresetFilesChanged()
                return it
            }
        }
        notifyPresetFilesChanged()
        return null
    }

    /**
     * Wraps the live list itself, not a copy.
     */
    fun notifyPresetFilesChanged() {
        presetFilesLiveData.value = PresetFileBean(presetFiles)
    }

    fun setMeetingTheme(theme: String) {
        draftEntity.meetingTheme = theme
    }

    /**
     * Unlike resetDraftPreservingContacts, this empties contacts and members first, so
     * addSelfMemberIfEmpty leaves the current user as the only member. Preset files are left
     * untouched.
     */
    fun resetDraftWithDefaults() {
        draftEntity.newBeginTime = WTOLib.application.getString(R.string.wto2_attend_meeting_now)
        draftEntity.meetingDuration = 15
        draftEntity.meetingTheme = WTOLib.application.getString(
            R.string.meeting_def_title,
            AccountController.instance.getUserInfo().name
        )
        draftEntity.meetingPlace = ""
        draftEntity.meetingRoomId = ""
        draftEntity.reminderTime = 10
        draftEntity.content = ""
        draftEntity.meetingMembers = arrayListOf()
        draftEntity.meetingMember = ""
        draftEntity.phoneArray = ""
        contacts.clear()
        members.clear()
        addSelfMemberIfEmpty()
        loadPanelList()
        bookMeetingLiveData.value = draftEntity
    }

    /**
     * Same defaults as resetDraftWithDefaults, but contacts and members are kept. The current user
     * is added only if members is empty.
     */
    fun resetDraftPreservingContacts() {
        draftEntity.newBeginTime = WTOLib.application.getString(R.string.wto2_attend_meeting_now)
        draftEntity.meetingDuration = 15
        draftEntity.meetingTheme = WTOLib.application.getString(
            R.string.meeting_def_title,
            AccountController.instance.getUserInfo().name
        )
        draftEntity.meetingPlace = ""
        draftEntity.meetingRoomId = ""
        draftEntity.reminderTime = 10
        draftEntity.content = ""
        draftEntity.meetingMembers = arrayListOf()
        draftEntity.meetingMember = ""
        draftEntity.phoneArray = ""
        addSelfMemberIfEmpty()
        loadPanelList()
        bookMeetingLiveData.value = draftEntity
    }

    /**
     * Resetting the cursor to 0 makes nextPresetFile start again from the first file added later.
     */
    fun clearPresetFiles() {
        presetFiles.clear()
        presetFileIndex = 0
        notifyPresetFilesChanged()
    }

    @SuppressLint("CheckResult")
    fun loadPanelList() {
        // The result is handled by PanelListObserver, and the subscription is kept with the other
        // disposables.
        panelSource.listPanels().subscribeWith(PanelListObserver(this)).run {
            addDisposable(this)
        }
    }

    /**
     * Builds one single-entry map {"key": file key} per preset file, in list order. It gives an
     * empty list when there are no files.
     */
    fun getPresetFileKeys(): List<Map<String, String>> {
        return ArrayList<Map<String, String>>().apply {
            presetFiles.forEach {
                add(hashMapOf("key" to it.key))
            }
        }
    }

    fun loadMeetingsByUser() {
        val userId = AccountController.instance.getUserInfo().id
        // The loading flag is raised here, and HistoryMeetingObserver receives this view model.
        loadingLiveData.value = true
        meetingController.fetchHistory(userId).subscribeWith(HistoryMeetingObserver(this))
    }

    /**
     * Rebuilds both lists from a past meeting. The current user comes first, then each history
     * member is added twice: as a member carrying only phone and name, and as a contact that is
     * already selected and enabled. It does not publish membersLiveData.
     */
    fun setHistoryMembers(mItems: List<HistoryMeetingResult.Members>) {
        members.clear()
        contacts.clear()
        AccountController.instance.getUserInfo().run {
            MeetingMember(
                "",
                phone,
                auth,
                "",
                name,
                "",
                avatar,
                id,
                email ?: ""
            )
        }.also {
            members.add(it)
        }
        mItems.forEach {
            members.add(
                MeetingMember(
                    phone = it.phone,
                    name = it.name
                )
            )
            contacts.add(
                MeetingContacts(
                    name = it.name,
                    phone = it.phone,
                    isSelect = true,
                    isEnable = true
                )
            )
        }
    }

    /**
     * Splits by exact path match against presetFiles and keeps the input order. A null list gives
     * two empty lists; note that new paths go into the first field.
     */
    fun splitPresetFilesByPath(paths: List<String>?): SeparatorData {
        val exitsPaths = ArrayList<String>()
        val newPaths = ArrayList<String>()
        paths?.forEach { path ->
            val index = presetFiles.indexOfFirst { it.path == path }
            if (index != -1) {
                exitsPaths.add(path)
            } else {
                newPaths.add(path)
            }
        }
        return SeparatorData(newPaths, exitsPaths)
    }

    fun setPresetFileKey(key: String) {
        if (presetFiles.size > 0) {
            // Writes the key onto the file last handed out by nextPresetFile.
            presetFiles[presetFileIndex - 1].key = key
        }
    }

    /**
     * Sets the delete flag on every file, then republishes the list so the UI can switch mode.
     */
    fun setPresetFilesDelete(delete: Boolean) {
        presetFiles.forEach {
            it.isDelete = delete
        }
        notifyPresetFilesChanged()
    }

    /**
     * Returns one more than the highest repeatId among files whose name equals fName, or 0 if
     * there are none. Example: matching files with repeatIds 0 and 2 give 3.
     */
    fun nextRepeatId(fName: String): Int {
        var repeatId = 0
        presetFiles.forEach {
            if (fName == it.name && repeatId <= it.repeatId) {
                repeatId = it.repeatId + 1
            }
        }
        return repeatId
    }

    fun removePresetFileByIndex(index: Int) {
        // Matches the file's own index field, which is the list size when it was added, not its
        // current position. After earlier removals the two can differ.
        val removeIndex = presetFiles.indexOfFirst { it.index == index }
        if (removeIndex != -1) {
            // A matching removal also moves the cursor back by one. The list is republished
            // whether or not a match was found.
            presetFileIndex--
            presetFiles.removeAt(removeIndex)
        }
        notifyPresetFilesChanged()
    }

    fun refreshMemberList(canExpand: Boolean) {
        // The bean's canExpand is derived only from whether members is non-empty.
        membersLiveData.value = (
            if (members.size > 0) {
                MemberBean(members, true)
            } else {
                MemberBean(members, false)
            }
        )
    }

    /**
     * Ignores paths that are not existing regular files. It does not publish anything, so callers
     * need notifyPresetFilesChanged to update presetFilesLiveData.
     */
    fun addPresetFile(path: String, keyNotAdded: Boolean, fix: Boolean) {
        val file = File(path)
        if (file.isFile) {
            val fileName = file.name ?: ""
            // The extension is taken after the last dot and lowercased. Example:
            // "Report.Final.PDF" gives type "pdf" and name "Report.Final"; with no dot, both are
            // "".
            val pos = fileName.lastIndexOf('.')
            val type = if (pos != -1) {
                fileName.substring(pos + 1).toLowerCase()
            } else {
                ""
            }
            val name = if (pos != -1) {
                fileName.substring(0, pos)
            } else {
                ""
            }
            // Picks the list icon from the extension. Unknown or empty extensions get ic_other.
            val type1 = when (type) {
                "jpg", "png", "gif", "jepg" -> R.drawable.ic_photo
                "mp3", "flac" -> R.drawable.ic_music
                "doc", "docx" -> R.drawable.ic_word
                "ppt", "pptx" -> R.drawable.ic_play
                "pdf" -> R.drawable.ic_pdf
                "xls", "xlsx" -> R.drawable.ic_excel
                "txt" -> R.drawable.ic_text
                "rar", "zip" -> R.drawable.ic_zip
                "mp4" -> R.drawable.ic_video
                else -> R.drawable.ic_other
            }
            // Only when fix is set does a name clash get a number. Example: a second "report.pdf"
            // gets repeatId 1 and the display name "report(1).pdf".
            val repeatId = if (fix) {
                nextRepeatId(fileName)
            } else {
                0
            }
            // The index field is set to the list size before adding, so it matches the position
            // only until something earlier is removed.
            presetFiles.add(
                MeetingPresetFile(
                    type1,
                    fileName,
                    path,
                    "",
                    presetFiles.size,
                    "",
                    type,
                    keyNotAdded,
                    repeatId,
                    name + (if (repeatId == 0) "" else "($repeatId)") + ".$type"
                )
            )
        }
    }

    /**
     * Builds fresh default rows on a background thread and fills each by its type. Rows whose type
     * is absent are skipped. The list is posted on the UI thread because LiveData's setValue
     * requires it.
     */
    fun selectPanel(panelTitle: String, panelId: String) {
        doAsync {
            val list = MeetingController.instance.createDefaultDetails()
            val item1 = list.find { it.type == 2 }
            val beginTime = System.currentTimeMillis()
            item1?.apply {
                // The row shows the current clock time while the draft keeps the "now" label,
                // which saveBooking turns into the exact time of saving.
                this.detailTxt = TimeTool.getShowDateTime(beginTime)
                draftEntity.newBeginTime = WTOLib.application.getString(R.string.wto2_attend_meeting_now)
            }
            val item2 = list.find { it.type == 3 }
            item2?.apply {
                this.detailTxt = panelTitle
                draftEntity.meetingRoomId = panelId
                draftEntity.meetingPlace = panelTitle
            }
            val item3 = list.find { it.type == 1 }
            item3?.apply {
                val theme = WTOLib.application.getString(
                    R.string.meeting_def_title,
                    AccountController.instance.getUserInfo().name
                )
                this.detailTxt = theme
                draftEntity.meetingTheme = theme
            }
            val item4 = list.find { it.type == 4 }
            item4?.apply {
                this.detailTxt = "15"
                draftEntity.meetingDuration = 15
            }
            val item6 = list.find { it.type == 6 }
            item6?.apply {
                // Shows a fixed placeholder text and changes nothing in the draft.
                this.detailTxt = "未选择"
            }
            val item5 = list.find { it.type == 5 }
            item5?.apply {
                this.detailTxt = "10"
                draftEntity.reminderTime = 10
            }

            uiThread {
                detailsLiveData.value = list
            }
        }
    }

    fun saveBooking(mark: String, theme: String, pathList: List<Map<String, String>>?) {
        doAsync {
            val meetingMembers = arrayListOf<HashMap<String, String>>()
            val userId = AccountController.instance.getUserInfo().id
            draftEntity.meetingTheme = theme
            // Every member with an id goes into meetingMembers, the current user marked master "1".
            // If there is none, the draft's existing list is left unchanged.
            members.forEach { meetingMember ->
                val map = if (meetingMember.id == userId) hashMapOf(
                    "master" to "1",
                    "userId" to meetingMember.id
                ) else hashMapOf(
                    "master" to "0",
                    "userId" to meetingMember.id
                )

                if (meetingMember.id.isNotEmpty()) {
                    meetingMembers.add(map)
                }
            }

            if (meetingMembers.isNotEmpty()) {
                draftEntity.meetingMembers = meetingMembers
            }

            // The "now" label, in any of the three languages, is replaced here with the current
            // time in full format. This means a draft started earlier is booked for the moment it
            // is saved; the draft gets the label back once this save is checked and sent.
            val beginLabel = draftEntity.newBeginTime
            if (draftEntity.newBeginTime.equals("现在") ||
                draftEntity.newBeginTime.equals("現在") ||
                draftEntity.newBeginTime.equals("Now")
            ) {
                draftEntity.newBeginTime = TimeTool.getShowDateTimeFull(System.currentTimeMillis())
            }
            // Phones lose their spaces and each is followed by a comma. Example: "12 34" and "56"
            // become "1234,56,". With no contacts, phoneArray keeps its previous value.
            if (contacts.isNotEmpty()) {
                val contactsToString = contacts.map {
                    it.run {
                        phone.replace(" ", "")
                    }
                }.run {
                    val strBuilder = StringBuilder()
                    forEach {
                        strBuilder.append("$it,")
                    }
                    strBuilder.toString()
                }
                draftEntity.phoneArray = contactsToString
            }

            draftEntity.content = mark
            uiThread {
                // checkRequire gives a non-empty message when the draft is incomplete. In that
                // case the label is restored and the message is posted as an XException with code
                // -1, and no request is sent.
                val requireResult = draftEntity.checkRequire()

                if (requireResult.isNotEmpty()) {
                    draftEntity.newBeginTime = beginLabel
                    errorLiveData.value = XException(-1, requireResult)
                    return@uiThread
                }

                loadingLiveData.value = true
                Log.i("asdfasdf", draftEntity.toString())

                // pathList goes both to the request and to AddMeetingResultObserver, which also
                // receives this view model.
                meetingController.bookMeeting(draftEntity, pathList)
                    .subscribeWith(AddMeetingResultObserver(this@BookMeetingViewModel, pathList))
                draftEntity.newBeginTime = beginLabel
            }
        }
    }

    /**
     * The meetingId argument becomes the draft's room id. That id must be set before
     * loadRoomSchedule, which reads it from the draft.
     */
    fun applyPanelSelection(meetingId: String, beginTime: String, panelName: String) {
        draftEntity.meetingRoomId = meetingId
        draftEntity.meetingPlace = panelName
        bookMeetingLiveData.value = draftEntity
        loadRoomSchedule(beginTime)
        updatePlaceDetail(panelName)
    }

    fun loadRoomSchedule(beginTime: String) {
        // Asks for the schedule of the room currently in the draft on the given day. The result
        // goes to RoomScheduleObserver, and the subscription is kept.
        meetingController.fetchRoomSchedule(draftEntity.meetingRoomId, beginTime)
            .subscribeWith(RoomScheduleObserver(this)).also {
                addDisposable(it)
            }
    }

    fun setEnabled(enabled: Boolean) {
        enabledLiveData.value = enabled
    }

    fun bindMemberContacts(context: Context, holder: MeetingDetailAdapter.MeetingDetailViewHolder, item: MeetingDetail) {
        // Each call adds one more ContactsEvent subscription, tied to this row's item and holder,
        // and kept until the view model's disposables end. context is not read.
        RxBus.INSTANCE.toObservable<ContactsEvent>().subscribe(ContactsDetailConsumer(this, item, holder)).also {
            addDisposable(it)
        }
    }

    fun setBeginTimeAndDuration(beginTime: String, duration: Int) {
        // An empty time posts an error and leaves the draft and rows unchanged.
        if (beginTime.isEmpty()) {
            errorLiveData.value = XException(-1, "请选择会议开始时间")
            return
        }
        // The value is parsed as "yyyy-MM-dd HH:mm:ss" and reformatted only for the row text. The
        // draft stores the raw string.
        val timeStamp = TimeTool.parseTimestamp(beginTime, "yyyy-MM-dd HH:mm:ss").let {
            TimeTool.getShowDateTime(it)
        }
        draftEntity.newBeginTime = beginTime
        draftEntity.meetingDuration = duration
        bookMeetingLiveData.value = draftEntity
        updateBeginTimeDetail(timeStamp)
        updateDurationDetail(duration)
        // Hides the time selection once a time is applied (see showTimeSelect).
        setEnabled(false)
    }

    private fun updateBeginTimeDetail(timeStamp: String) {
        // Edits the begin time row inside the current list and posts its position through
        // detailIndexLiveData, so only that row needs redrawing. Nothing happens before
        // selectPanel has posted a list.
        this.detailsLiveData.value?.let { list ->
            list.firstOrNull { it.type == 2 }?.let { detail ->
                detail.detailTxt = timeStamp
                detailIndexLiveData.value = list.indexOf(detail)
            }
        }
    }

    private fun updatePlaceDetail(place: String) {
        // Same in-place update as updateBeginTimeDetail, for the place row.
        this.detailsLiveData.value?.let { list ->
            list.find { it.type == 3 }?.let { detail ->
                detail.detailTxt = place
                detailIndexLiveData.value = list.indexOf(detail)
            }
        }
    }

    private fun updateDurationDetail(duration: Int) {
        // Same in-place update, for the duration row, shown as the bare number.
        this.detailsLiveData.value?.let { list ->
            list.find { it.type == 4 }?.let { detail ->
                detail.detailTxt = "$duration"
                detailIndexLiveData.value = list.indexOf(detail)
            }
        }
    }

    /** The names the booking's consumers and observers use for its lists and states. */
    fun membersOf() = members

    fun contactsOf() = contacts

    fun memberCountText() = hintLiveData

    fun loading() = loadingLiveData

    fun error() = errorLiveData

    fun addMeetingResult() = addMeetingResultLiveData

    val historyMeetingList get() = historyLiveData

    /**
     * Shares the cursor with nextPresetFile, so calling either one advances both.
     */
    fun nextUploadFile() = nextPresetFile()

    fun itemChanged() = meetingPlaceLiveData

    fun roomSchedule() = roomScheduleLiveData

    fun meetingPlaceText() = meetingNameLiveData

    fun beginDateText() = beginTimeLiveData

    /** The day whose room schedule the time selection asks for. */
    var beginTimeDate = ""
        /**
         * Only setBeginTimeDate changes it from outside.
         */
        private set

    fun setBeginTimeDate(date: String) {
        beginTimeDate = date
    }

    /** Shows (true) or hides (false) the time selection. */
    fun showTimeSelect(show: Boolean) = setEnabled(show)

    /**
     * A position paired with its address text.
     */
    data class MeetingPlace(val position: Int, val address: String)

    /**
     * canExpand is true exactly when members is non-empty (see refreshMemberList).
     */
    data class MemberBean(val members: List<MeetingMember>, val canExpand: Boolean)

    /**
     * Despite its name, members holds the preset files.
     */
    data class PresetFileBean(val members: List<MeetingPresetFile>)

    /**
     * differentData holds paths not yet among the preset files; identicalData holds paths already
     * present.
     */
    data class SeparatorData(val differentData: List<String>, val identicalData: List<String>)
}
