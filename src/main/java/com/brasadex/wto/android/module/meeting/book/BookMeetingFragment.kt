/*
 * Runs the meeting booking form. onViewCreated fills the theme and time defaults and sets up three
 * ListModel-backed lists: past meetings, preset files and members. It also hands `this` to small
 * observer and listener classes that feed the booking and file view models' LiveData into those
 * views. Those helpers reach the fragment's state through its internal members. Preset files
 * upload one at a time: uploadNextPresetFile takes the view model's next queued file, shows the
 * upload dialog and starts the upload, and closes the dialog once nothing is left. The fragment is
 * on the EventBus from onCreate to onDetach, so refreshHomeEvent gets posted String events in that
 * span.
 */
package com.brasadex.wto.android.module.meeting.book

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.brasadex.wto.android.R
import com.brasadex.wto.android.WtoApp
import com.brasadex.wto.android.bean.ListModel
import com.brasadex.wto.android.bean.meeting.HistoryMeetingResult
import com.brasadex.wto.android.bean.meeting.MeetingMember
import com.brasadex.wto.android.bean.meeting.MeetingPresetFile
import com.brasadex.wto.android.controller.AccountController
import com.brasadex.wto.android.dialog.FileUploadDialog
import com.brasadex.wto.android.dialog.LoadingDialog
import com.brasadex.wto.android.module.home.HomeViewModel
import com.brasadex.wto.android.module.meeting.book.add.AddMemberViewModel
import com.brasadex.wto.android.module.meeting.detail.file.FileViewModel as MeetingFileViewModel
import com.brasadex.wto.android.module.user.panel.PanelViewModel
import com.jakewharton.rxbinding3.view.clicks
import com.lorvilia.cyberframe.base.BaseFragment
import com.lorvilia.cyberframe.utils.ViewModelDelegate
import com.lorvilia.cyberframe.utils.TimeTool
import kotlinx.android.synthetic.main.fragment_book_meeting.*
import kotlinx.coroutines.channels.Channel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.TimeUnit

class BookMeetingFragment : BaseFragment() {

    var heightRatio: Float = 0.0f

    var isConfirmEnabled: Boolean = true

    private var fileSelectable: Boolean = true

    fun setFileSelectable(value: Boolean) {
        fileSelectable = value
    }
    private val positionChannel = Channel<Int>(Channel.CONFLATED)

    var canSubmit: Boolean = true

    internal val fileViewModel: MeetingFileViewModel by ViewModelDelegate(MeetingFileViewModel::class.java, true)

    private val panelViewModel: PanelViewModel by ViewModelDelegate(PanelViewModel::class.java, true)

    internal val meetingViewModel: BookMeetingViewModel by ViewModelDelegate(BookMeetingViewModel::class.java, true)

    /** Callers' name for the booking's view model. */
    internal val bookViewModel get() = meetingViewModel

    private val addMemberViewModel: AddMemberViewModel by ViewModelDelegate(AddMemberViewModel::class.java)

    private val connectViewModel: HomeViewModel by ViewModelDelegate(HomeViewModel::class.java, true)

    /**
     * showUploadDialog and dismissUploadDialog use this loading dialog, not fileUploadDialog, even
     * though their names mention uploads.
     */
    internal val loadingDialog = LoadingDialog()

    private var fileUploading = false

    internal var memberCount = 0


    fun showUploadDialog() {
        loadingDialog.show(fragmentManager)
    }

    fun dismissUploadDialog() {
        loadingDialog.dismiss()
    }

    // 上传下一个待上传的预置文件；没有待上传文件时关闭上传弹窗
    fun uploadNextPresetFile(): Boolean {
        val file = meetingViewModel.nextUploadFile()
        if (file != null) {
            fileUploadDialog.show(fragmentManager)
            fileViewModel.uploadFileWithName(file.path, "", AccountController.instance.userInfo2.id, file.rName)
            return true
        }
        // This is reached both when nothing was ever queued and after the last file, so the dialog
        // may not be showing at this point.
        fileUploadDialog.dismissIfAdded()
        return false
    }

    /**
     * Passed as the second argument of addPresetFile for every path in uploadPaths, and cleared by
     * the "clearFileToken" bus event.
     */
    private var fileToken: Boolean = false

    /** Delete mode of the preset files, flipped by removeFile. */
    internal var hasFileToken: Boolean = false

    /**
     * Every path gets the same fileToken and needsUpload flags. Observers are notified once after
     * the loop, so a batch causes a single list update, and an empty list still notifies.
     */
    fun uploadPaths(paths: List<String>, needsUpload: Boolean) {
        for (path in paths) {
            meetingViewModel.addPresetFile(path, fileToken, needsUpload)
        }
        meetingViewModel.notifyPresetFilesChanged()
    }


    /**
     * Built lazily, on the first uploadNextPresetFile call.
     */
    private val fileUploadDialog: FileUploadDialog by lazy {
        FileUploadDialog()
    }

    private var minHeight = 80

    fun setMinHeight(value: Int) {
        minHeight = value
    }
    /**
     * Shrinks cl555 and rvShow by delta pixels, with 1 as the floor. A height of 100 with delta 30
     * becomes 70, and a height of 20 with delta 30 becomes 1. A WRAP_CONTENT height (-2) minus any
     * non-negative delta is at most 0, so that view collapses to 1. A negative delta makes the
     * views taller.
     */
    fun adjustListHeights(delta: Int) {
        val layoutParams: ViewGroup.LayoutParams? = cl555.layoutParams
        rvShow2.layoutParams
        val layoutParams1: ViewGroup.LayoutParams? = rvShow.layoutParams
        if (layoutParams != null) {
            // 高度减去 delta，最小为 1
            if ((layoutParams?.height ?: 0) - delta <= 0) {
                layoutParams.height = 1
            } else {
                layoutParams.height = (layoutParams?.height ?: 0) - delta
            }
            // Assigning the params back through setLayoutParams requests a new layout; changing
            // the height field alone would not.
            cl555.layoutParams = layoutParams
        }
        if (layoutParams1 != null) {
            // 高度减去 delta，最小为 1
            if ((layoutParams1?.height ?: 0) - delta <= 0) {
                layoutParams1.height = 1
            } else {
                layoutParams1.height = (layoutParams1?.height ?: 0) - delta
            }
            rvShow.layoutParams = layoutParams1
        }
    }


    fun toggleUploadDialog(visible: Boolean) {
        if (visible) {
            showUploadDialog()
        } else {
            dismissUploadDialog()
        }
    }

    private val filePaths: MutableList<String> = mutableListOf()

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tvMeetingTime.text = TimeTool.format(System.currentTimeMillis())
        etMeetingTheme.setText(
            WtoApp.instance().getString(
                R.string.book_meeting_theme,
                AccountController.instance.userInfo2.name
            )
        )

        // This replaces the formatted clock time set above with the "now" label, which the field
        // keeps until showBeginTime writes a chosen time.
        tvMeetingTime.text = getString(R.string.now)
        viewSelectTime.setOnClickListener(HideKeyboardClickListener(this))

        toolbar1.apply {

            navigationIcon = null

        }
        // 重置相关逻辑  会议基本重置状态
        tvMeetingReset.setOnClickListener(ResetClickListener(this))

        val adapterListModel1 = ListModel()

        rvShow?.layoutManager = LinearLayoutManager(context)
        rvShow?.adapter = adapterListModel1.adapter

        // Observing with the fragment's lifecycle delays delivery until the fragment is started.
        // By then the binder below is registered, so history rows have an item binder when they
        // arrive.
        meetingViewModel.historyLiveData.observe(this, HistoryListObserver(adapterListModel1))
        adapterListModel1.adapter.register(
            HistoryMeetingResult::class.java,
            HistoryMeetingAdapter(HistoryItemSelectListener(this))
        )

        rvShow2.setOnClickListener(MembersToggleListener(this, adapterListModel1))

        tvMeetingCopy.setOnClickListener(ShowDialogClickListener(this))


        meetingViewModel.keyMapLiveData.observe(this, MeetingInfoObserver2(this))


        fileViewModel.filePath.observe(this, FilePathObserver(this))

        removeFile.setOnClickListener(ToggleClickListener(this))


        addFile.setOnClickListener(PickerClickListener(this))


        // This list model is shared by FileDownloadObserver and MemberListObserver2, so both
        // update the same horizontal file strip.
        val preFileListDate = ListModel()
        meetingFileListView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        meetingFileListView.adapter = preFileListDate.adapter
        preFileListDate.adapter.register(
            MeetingPresetFile::class.java,
            PresetFileAdapter(PresetFileSelectListener(this))
        )

        fileViewModel.progressData.observe(this, ProgressObserver(this))
        fileViewModel.currentFile.observe(this, FileDownloadObserver(this, preFileListDate))
        fileViewModel.fileKey.observe(this, MessageToastObserver(this))
        meetingViewModel.presetFilesLiveData.observe(this, MemberListObserver2(this, preFileListDate))


        val adapterListModel = ListModel()
        // 嘉宾
        rvMembers.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        adapterListModel.adapter.register(MeetingMember::class.java, MemberAdapter(NoOpCallback()))

        ivAddMember.setOnClickListener(AddMemberClickListener(this))

        rvMembers.adapter = adapterListModel.adapter

        // Runs on every change to the member adapter, keeping the member count in step with what
        // the list shows.
        adapterListModel.adapter.registerAdapterDataObserver(MembersCountObserver(this, adapterListModel))


        // 点击确认，两秒内只响应一次
        btnConfirm.clicks().throttleFirst(2, TimeUnit.SECONDS)
            .subscribe(ConfirmClickConsumer(this))

        meetingViewModel.detailsLiveData.observe(this, MeetingDetailsObserver)

        meetingViewModel.meetingIdLiveData.observe(this, RoomNameObserver(this))

        meetingViewModel.membersLiveData.observe(this, MemberListObserver(this, adapterListModel))
        etMeetingTheme.setText(
            WtoApp.instance().getString(
                R.string.book_meeting_theme,
                AccountController.instance.userInfo2.name
            )
        )

        meetingViewModel.titleLiveData.observe(this, MeetingInfoObserver(this))

        meetingViewModel.enabledLiveData.observe(this, OpenAddMemberObserver(this))

        meetingViewModel.hintLiveData.observe(this, OpenPanelManageObserver(this))

        meetingViewModel.addMeetingResultLiveData.observe(this, MeetingCreatedObserver(this))

        meetingViewModel.progressLiveData.observe(this, IgnoreBooleanObserver)

        meetingViewModel.errorLiveData.observe(this, ErrorObserver(this))

        meetingViewModel.loadingLiveData.observe(this, LoadingObserver(this))

        meetingViewModel.detailIndexLiveData.observe(this, IgnoreIntegerObserver)

        connectViewModel.qrLoginResult.observe(this, IgnoreEventObserver)

        meetingViewModel.bookMeetingLiveData.observe(this, TimePickerObserver(this))

        // Both calls run after every observer is attached, so the member list and draft defaults
        // they post reach the views once the fragment starts.
        meetingViewModel.addSelfMemberIfEmpty()

        meetingViewModel.resetDraftWithDefaults()

    }

    /** Shown again (the home screen hides and shows its tabs), the form starts from its defaults as on a first visit. */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only the hidden-to-shown change resets the form; hiding it leaves the current input as
        // it is.
        if (hidden) return
        etMeetingTheme.setText(getString(R.string.book_meeting_theme, AccountController.instance.userInfo2.name))
        // The reset's draft brings the "now" label to the time field (TimePickerObserver)
        meetingViewModel.resetDraftWithDefaults()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EventBus rejects a registration when the object has no @Subscribe method;
        // refreshHomeEvent is that method here.
        EventBus.getDefault().register(this)

    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)

    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshHomeEvent(event: String) {
        if ("clearFileToken" == event) {
            fileToken = false
        }

        meetingViewModel.removeLastPresetFile()
    }


    /** The upload queue: the next preset file still to upload goes up, or the upload dialog closes. */
    internal fun submitMeeting() {
        uploadNextPresetFile()
    }

    /**
     * Returns an empty string when the field has no text, so callers never get null.
     */
    internal fun etMeetingThemeText() = etMeetingTheme.text?.toString() ?: ""

    internal fun etMeetingRemarksText() = etMeetingRemarks.text?.toString() ?: ""

    /** "Now" stays as the label; a chosen time is shown with the place. */
    internal fun showBeginTime(beginTime: String, place: String) {
        // With "10:00" and place "Room A", the field shows "10:00  Room A" with two spaces between
        // them. An empty place shows the time alone.
        tvMeetingTime.text = if (place.isEmpty()) beginTime else "$beginTime  $place"
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_book_meeting
    }

}
