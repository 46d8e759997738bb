/*
 * Holds the state of a screen that picks meeting members and contacts to add to a meeting. Company
 * members come from fetchMembers, email or phone keywords go to searchUsers, and other keywords
 * filter the cached allSelectMembers locally. The observer classes write their results back into
 * this view model's LiveData and lists. Selection is kept in selectedMembers and contacts in
 * contacts, and counts of both are pushed through selectedNumLiveData. Every subscription is
 * registered with addDisposable.
 */
package com.brasadex.wto.android.module.meeting.book.add

import com.lorvilia.cyberframe.base.requestPermission
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.brasadex.wto.android.bean.meeting.AddMemberEvent
import com.brasadex.wto.android.bean.meeting.ContactsEvent
import com.brasadex.wto.android.bean.meeting.HistoryMeetingResult
import com.brasadex.wto.android.bean.meeting.MeetingContacts
import com.brasadex.wto.android.bean.meeting.MeetingMember
import com.brasadex.wto.android.bean.meeting.SelectMember
import com.brasadex.wto.android.controller.AccountController
import com.brasadex.wto.android.controller.MeetingController
import com.brasadex.wto.android.PermissionGroups
import com.brasadex.wto.android.tools.VerifyTool
import com.lorvilia.cyberframe.base.BaseViewModel
import com.lorvilia.cyberframe.utils.JsonUtils
import com.lorvilia.cyberframe.utils.RxBus
import timber.log.Timber

class AddMemberViewModel : BaseViewModel() {

    private val meetingController = MeetingController.getInstance()

    val memberListLiveData = MutableLiveData<List<SelectMember>>()
    val successLiveData = MutableLiveData<Boolean>()
    val selectedNumLiveData = MutableLiveData<SelectedNum>()

    val selectedMembers = arrayListOf<MeetingMember>()
    /**
     * Members restored from JSON, kept apart from selectedMembers so that addMembersToMeeting
     * still sends them.
     */
    private val addedMembers = arrayListOf<MeetingMember>()
    /**
     * Cache of the last company member list, filled by MemberListObserver and used for local name
     * filtering.
     */
    val allSelectMembers = arrayListOf<SelectMember>()
    val contacts = arrayListOf<MeetingContacts>()

    data class SelectedNum(val memberNum: Int, val contactsNum: Int)

    /**
     * A ContactsEvent replaces the contacts and republishes the counts.
     */
    init {
        val disposable = RxBus.getInstance()
            .asFlowable()
            .ofType(ContactsEvent::class.java)
            .subscribe(ContactsObserver(this))
        addDisposable(disposable)
    }

    private fun searchMembers(keyword: String) {
        val disposable = meetingController
            .searchUsers(keyword)
            .subscribeWith(SearchUserObserver(this, keyword))
        addDisposable(disposable)
    }

    fun clearContacts() {
        contacts.clear()
    }

    fun loadCompanyMembers() {
        val userId = AccountController.getInstance().getUserInfo2().company.id
        val disposable = meetingController
            .fetchMembers(userId)
            .subscribeWith(MemberListObserver(this))
        addDisposable(disposable)
    }

    fun postAddMemberEvent() {
        RxBus.getInstance().post(AddMemberEvent(selectedMembers, contacts))
    }

    /**
     * Parses an AddMemberEvent from JSON; its members go into both addedMembers and
     * selectedMembers, and its contacts are appended to contacts.
     */
    fun restoreFromJson(selected: String) {
        val event = JsonUtils.getInstance().fromJson<AddMemberEvent>(selected, AddMemberEventType().type)
        if (event.addMembers.isNotEmpty()) {
            addedMembers.addAll(event.addMembers)
            selectedMembers.addAll(event.addMembers)
        }
        if (event.contacts.isNotEmpty()) {
            contacts.addAll(event.contacts)
        }
    }

    fun loadHistoryContacts(mItems: MutableList<HistoryMeetingResult.Members>) {
        // Replaces all contacts with the history members, each built with both boolean arguments
        // set to true.
        contacts.clear()
        for (member in mItems) {
            val selectContact = MeetingContacts(member.name, member.phone, true, true)
            contacts.add(selectContact)
        }
    }

    fun filterMembers(keyword: String) {
        // A keyword that VerifyTool accepts as an email or phone goes to the server search, and an
        // empty one reloads the company list. Any other keyword, such as "Li", keeps the cached
        // members whose name contains it, matched case-sensitively.
        if (VerifyTool.isEmail(keyword) || VerifyTool.isPhone(keyword)) {
            searchMembers(keyword)
        } else if (keyword.isEmpty()) {
            loadCompanyMembers()
        } else {
            val search = allSelectMembers.filter { it.meetingMember.name.contains(keyword) }

            memberListLiveData.value = search
        }
    }

    fun selectMember(member: MeetingMember, ischeck: Boolean) {
        if (ischeck) {
            // The checks use MeetingMember's equals, so a repeated check or uncheck leaves the
            // list unchanged, yet the counts are still republished below.
            if (!selectedMembers.contains(member)) {
                selectedMembers.add(member)
            }
        } else {
            if (selectedMembers.contains(member)) {
                selectedMembers.remove(member)
            }
        }
        selectedNumLiveData.value =
            SelectedNum(
                selectedMembers.size,
                contacts.size
            )
    }

    fun addMembersToMeeting(meetingId: String) {
        // Union of both lists without repeats from addedMembers: selected [A, B] and added [B, C]
        // give [A, B, C]. A restored member stays in the request even after it is unchecked.
        val others = selectedMembers + addedMembers.filterNot { it in selectedMembers }
        Timber.d(others.toString())
        val disposable = meetingController
            .addMembers(meetingId, others)
            .subscribeWith(AddMemberObserver(this))
        addDisposable(disposable)
    }

    fun requestContactsPermission(activity: FragmentActivity) {
        // The consumer opens the contacts screen only when the permission is granted.
        val disposable = requestPermission(activity, PermissionGroups.permissions())
            .subscribe(ContactsPermissionConsumer(this, activity))
        addDisposable(disposable)
    }
}
