/*
 * Keeps the member picker's state: the current selection, its net changes since opening, and the
 * rows shown. Rows come from the company list, a remote user search or a local name filter, each
 * published through selectMembers. Check changes go through selectMember, which updates the
 * pending lists and memberCount. saveMembers sends additions before removals and reports through
 * loading, error and saveSuccess.
 */
package com.brasadex.wto.android.module.meeting.detail.member

import androidx.lifecycle.MutableLiveData
import com.brasadex.wto.android.bean.meeting.MeetingMember
import com.brasadex.wto.android.bean.meeting.SelectMember
import com.brasadex.wto.android.controller.AccountController
import com.brasadex.wto.android.controller.MeetingController
import com.brasadex.wto.android.tools.VerifyTool
import com.lorvilia.cyberframe.base.BaseViewModel
import com.lorvilia.cyberframe.utils.JsonUtils

class MemberViewModel : BaseViewModel() {

    private val meetingController: MeetingController = MeetingController.instance

    /**
     * selectedMembers is the current choice. A member checked and then unchecked, or the reverse,
     * is taken out of pendingAdds or pendingDeletes, so it never sits in both.
     */
    internal val selectedMembers: MutableList<MeetingMember> = ArrayList()
    /**
     * Membership in these lists is tested with MeetingMember equality, while the fetch observers
     * match rows by id.
     */
    internal val pendingAdds: MutableList<MeetingMember> = ArrayList()
    internal val pendingDeletes: MutableList<MeetingMember> = ArrayList()
    /**
     * Holds the last fetched company list; filterMembers searches it by name, and search results
     * never replace it.
     */
    internal val allItems: MutableList<SelectMember> = ArrayList()

    val memberCount = MutableLiveData<Int>()
    val selectMembers = MutableLiveData<List<SelectMember>>()
    val saveSuccess = MutableLiveData<Boolean>()

    /**
     * Appends the parsed members to selectedMembers without clearing it, so a second call adds
     * duplicates; the pending lists stay empty, which makes this the baseline.
     */
    fun loadSelectedMembers(selected: String) {
        val gson = JsonUtils.GsonHandler.getGson()
        val type = MemberListTypeToken().type
        val members: List<MeetingMember> = gson.fromJson(selected, type)
        if (members.isNotEmpty()){
            selectedMembers.addAll(members)
        }
    }

    /**
     * Example: opened with A selected, unchecking A puts it in pendingDeletes; checking it again
     * finds A there and removes it, skips pendingAdds, and leaves nothing to save.
     */
    fun selectMember(member: MeetingMember, isSelected: Boolean) {
        if (isSelected) {
            if (!selectedMembers.contains(member)) {
                selectedMembers.add(member)
                if (!pendingDeletes.remove(member) && pendingAdds.contains(member).not()) {
                    pendingAdds.add(member)
                }
            }
        } else {
            if (selectedMembers.contains(member)) {
                selectedMembers.remove(member)
                if (!pendingAdds.remove(member) && pendingDeletes.contains(member).not()) {
                    pendingDeletes.add(member)
                }
            }
        }
        memberCount.value = selectedMembers.size
    }

    private fun addMembers(meetingId: String) {
        val disposable = meetingController.addMembers(meetingId, pendingAdds)
                .subscribeWith(AddMemberObserver(this, meetingId))
        addDisposable(disposable)
    }

    /**
     * Internal so AddMemberObserver can run it after additions succeed.
     */
    internal fun deleteMembers(meetingId: String) {
        val disposable = meetingController.updateMembers(meetingId, pendingDeletes)
                .subscribeWith(DeleteMemberObserver(this))
        addDisposable(disposable)
    }

    fun loadCompanyMembers() {
        val userInfo = AccountController.instance.userInfo2
        val companyId = userInfo.company.id
        val disposable = meetingController
                .fetchMembers(companyId)
                .subscribeWith(FetchMembersObserver(this))
        addDisposable(disposable)
    }

    private fun searchUsers(name: String) {
        val disposable = meetingController.searchUsers(name).subscribeWith(SearchUsersObserver(this, name))
        addDisposable(disposable)
    }

    /**
     * Only one request starts here; if both lists have entries, the add runs first and its
     * observer starts the delete. With nothing pending, saveSuccess is set without a request and
     * loading is not touched.
     */
    fun saveMembers(meetingId: String) {
        when {
            pendingAdds.isNotEmpty() -> {
                loading.value = true
                addMembers(meetingId)
            }
            pendingDeletes.isNotEmpty() -> {
                loading.value = true
                deleteMembers(meetingId)
            }
            else -> {
                saveSuccess.value = true
            }
        }
    }

    /**
     * A phone number or email goes to the server, and an empty keyword reloads the company list.
     * Any other text is a case-sensitive substring match on names in allItems, done locally
     * without updating memberCount.
     */
    fun filterMembers(keyword: String) {
        when {
            VerifyTool.isPhone(keyword) || VerifyTool.isEmail(keyword) -> {
                searchUsers(keyword)

            }
            keyword.isEmpty() -> {
                loadCompanyMembers()
            }
            else -> {
                val filteredMembers = allItems.filter {
                    it.meetingMember.name.contains(keyword)
                }
                selectMembers.value = filteredMembers
            }
        }
    }
}
