/*
 * Small listeners, observers and Rx consumers that the booking fragment attaches, each passing one
 * event to its BookMeetingViewModel or to the fragment's views. Field values reach the views
 * through keyMapLiveData, and each write here fills both the theme and the remarks. Member changes
 * go through membersOf and contactsOf and become visible through refreshMemberList. Several
 * observers take events this screen has no view for and drop them.
 */
package com.brasadex.wto.android.module.meeting.book

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.bean.ListModel
import com.brasadex.wto.android.bean.meeting.AddMeetingResult
import com.brasadex.wto.android.bean.meeting.AddMemberEvent
import com.brasadex.wto.android.bean.meeting.BookMeetingEntity
import com.brasadex.wto.android.bean.meeting.HistoryMeetingResult
import com.brasadex.wto.android.bean.meeting.MeetingDetail
import com.brasadex.wto.android.bean.meeting.MeetingMember
import com.brasadex.wto.android.controller.AccountController
import com.brasadex.wto.android.module.meeting.book.add.AddMemberActivity
import com.brasadex.wto.android.module.meeting.book.time.BookTimeSelectFragment
import com.brasadex.wto.android.module.meeting.detail.NewMeetingDetailActivity
import com.lorvilia.cyberframe.http.XException
import com.lorvilia.cyberframe.utils.JsonUtils
import com.lorvilia.cyberframe.utils.KeyboardUtils
import io.reactivex.functions.Consumer

/** The time field: hides the keyboard and opens the time selection. */
internal class HideKeyboardClickListener(private val fragment: BookMeetingFragment) : View.OnClickListener {
    /**
     * The keyboard is hidden only while the fragment has an activity; the time selection is
     * requested either way.
     */
    override fun onClick(v: View?) {
        fragment.activity?.let { KeyboardUtils.hide(it) }
        fragment.meetingViewModel.showTimeSelect(true)
    }
}

/** Starts the booking afresh: default theme, now, no remarks, no files, only the current user. */
internal class ResetClickListener(private val fragment: BookMeetingFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The draft is reset before the theme is read from it, so the map gets the default theme;
        // in the other order the old theme would come back.
        fragment.meetingViewModel.resetDraftWithDefaults()
        fragment.meetingViewModel.clearPresetFiles()
        fragment.meetingViewModel.keyMapLiveData.value = mapOf(
            "meetingTheme" to fragment.meetingViewModel.draftEntity.meetingTheme,
            "content" to ""
        )
    }
}

/**
 * Each history list replaces the items shown.
 */
internal class HistoryListObserver(private val model: ListModel) : Observer<List<HistoryMeetingResult>> {
    override fun onChanged(list: List<HistoryMeetingResult>) {
        model.setItems(list)
    }
}

/** Reuses a past meeting: its theme, remarks and members fill the booking. */
internal class HistoryItemSelectListener(private val fragment: BookMeetingFragment) : HistoryMeetingAdapter.SelectCallback {
    override fun onSelect(draft: HistoryMeetingResult) {
        // The members are set and the list refreshed first; the fields then take the past
        // meeting's theme and remarks together.
        fragment.meetingViewModel.setHistoryMembers(draft.members)
        fragment.meetingViewModel.refreshMemberList(false)
        fragment.meetingViewModel.keyMapLiveData.value = mapOf("meetingTheme" to draft.meetingTheme, "content" to draft.content)
    }
}

/** The member row takes no clicks of its own; members are added through ivAddMember. */
internal class NoOpCallback : MemberAdapter.OnMemberSelectListener {
    override fun onAddClick() {}
}

/** Opens the member picker with the members and contacts chosen so far (the current user aside). */
internal class AddMemberClickListener(private val fragment: BookMeetingFragment) : View.OnClickListener {
    /**
     * The picker receives neither the current user nor members with an empty id; both lists travel
     * as one AddMemberEvent in JSON.
     */
    override fun onClick(v: View?) {
        val userId = AccountController.instance.userInfo2.id
        val event = AddMemberEvent(
            fragment.meetingViewModel.membersOf().filter { it.id.isNotEmpty() && it.id != userId },
            fragment.meetingViewModel.contactsOf()
        )
        AddMemberActivity.start(fragment.requireContext(), JsonUtils.getInstance().toJson(event))
    }
}

/**
 * Members chosen in the picker, then the chosen phone contacts, replace the booking's members; the
 * current user stays first. The contacts' numbers go with the booking as its phone list.
 */
internal class AddMemberEventConsumer(private val presenter: BookMeetingViewModel) : Consumer<AddMemberEvent> {
    override fun accept(event: AddMemberEvent) {
        // The first member is kept as the current user, and it is read before the clear or it
        // would be lost. Example: members [A, B, C], picked [A, D] and contact X with phone p give
        // [A, D, X], where X becomes a member with only a name and phone, and the contact list
        // becomes [X]. With no members, self is null and every picked member is kept.
        val self = presenter.membersOf().firstOrNull()
        presenter.membersOf().clear()
        self?.let { presenter.membersOf().add(it) }
        event.addMembers.filter { it.id != self?.id }.forEach { presenter.membersOf().add(it) }
        event.contacts.forEach { presenter.membersOf().add(MeetingMember(name = it.name, phone = it.phone)) }
        presenter.contactsOf().clear()
        // The contact list is replaced, not merged, so it matches the picker's full selection.
        presenter.contactsOf().addAll(event.contacts)
        presenter.refreshMemberList(false)
    }
}

/** Follows how many members the member list holds. */
internal class MembersCountObserver(
    private val fragment: BookMeetingFragment,
    private val model: ListModel
) : RecyclerView.AdapterDataObserver() {
    /**
     * Fires only on the adapter's full-change notification; item-range notifications leave
     * memberCount as it was.
     */
    override fun onChanged() {
        fragment.memberCount = model.items.size
    }
}

/** The confirm button: books the meeting with the theme, remarks and the uploaded files' keys. */
internal class ConfirmClickConsumer(private val fragment: BookMeetingFragment) : Consumer<Unit> {
    override fun accept(t: Unit) {
        // Remarks come first and theme second in saveBooking's argument order; the file keys are
        // those of the files uploaded so far.
        fragment.meetingViewModel.saveBooking(
            fragment.etMeetingRemarksText(),
            fragment.etMeetingThemeText(),
            fragment.meetingViewModel.getPresetFileKeys()
        )
    }
}

/** The detail rows belong to the older booking screen; this one shows none. */
internal object MeetingDetailsObserver : Observer<List<MeetingDetail>> {
    override fun onChanged(t: List<MeetingDetail>?) {}
}

internal class MemberListObserver(
    private val fragment: BookMeetingFragment,
    private val model: ListModel
) : Observer<BookMeetingViewModel.MemberBean> {
    /**
     * Each member bean replaces the whole list.
     */
    override fun onChanged(bean: BookMeetingViewModel.MemberBean) {
        model.setItems(bean.members)
    }
}

/** The theme set by the view model goes into the theme field. */
internal class MeetingInfoObserver(private val fragment: BookMeetingFragment) : Observer<String> {
    override fun onChanged(title: String) {
        // The remarks field's current text goes along, so both keys of the map are filled.
        fragment.meetingViewModel.keyMapLiveData.value = mapOf("meetingTheme" to title, "content" to fragment.etMeetingRemarksText())
    }
}

/** Shows (true) or hides (false) the time selection over the booking. */
internal class OpenAddMemberObserver(private val fragment: BookMeetingFragment) : Observer<Boolean> {
    override fun onChanged(show: Boolean) {
        // A detached fragment does nothing.
        val activity = fragment.activity ?: return
        if (show) BookTimeSelectFragment.showFragment(activity) else BookTimeSelectFragment.hideFragment(activity)
    }
}

/** The begin time and place chosen so far, in the time field. */
internal class TimePickerObserver(private val fragment: BookMeetingFragment) : Observer<BookMeetingEntity> {
    /**
     * The draft is read on every change, so a new place alone also updates the field.
     */
    override fun onChanged(draft: BookMeetingEntity) {
        fragment.showBeginTime(draft.newBeginTime, draft.meetingPlace)
    }
}

/** A booked meeting opens its detail screen, and the booking starts afresh. */
internal class MeetingCreatedObserver(private val fragment: BookMeetingFragment) : Observer<AddMeetingResult> {
    override fun onChanged(result: AddMeetingResult) {
        // Without a context nothing happens, not even the reset. The reset reuses
        // ResetClickListener with no view, which its onClick never reads.
        val context = fragment.context ?: return
        NewMeetingDetailActivity.start(context, result.id, true)
        Toast.makeText(context, "创建会议成功", Toast.LENGTH_SHORT).show()
        ResetClickListener(fragment).onClick(null)
    }
}

/** The room id and the member-count text have no view on this screen. */
internal class RoomNameObserver(private val fragment: BookMeetingFragment) : Observer<String> {
    override fun onChanged(t: String?) {}
}

internal class OpenPanelManageObserver(private val fragment: BookMeetingFragment) : Observer<String> {
    override fun onChanged(t: String?) {}
}

/**
 * Shared objects that drop every value; one instance serves all observations of its type.
 */
internal object IgnoreBooleanObserver : Observer<Boolean> {
    override fun onChanged(t: Boolean?) {}
}

internal object IgnoreIntegerObserver : Observer<Int> {
    override fun onChanged(t: Int?) {}
}

internal object IgnoreEventObserver : Observer<Any?> {
    override fun onChanged(t: Any?) {}
}

/** The view model is the home screen's, whose ErrorAlertObserver toasts the tab's errors; the tab shows no second toast. */
internal class ErrorObserver(private val fragment: BookMeetingFragment) : Observer<XException> {
    override fun onChanged(e: XException) {}
}

internal class LoadingObserver(private val fragment: BookMeetingFragment) : Observer<Boolean> {
    /**
     * Each loading change shows or hides the fragment's upload dialog.
     */
    override fun onChanged(loading: Boolean) {
        fragment.toggleUploadDialog(loading)
    }
}
