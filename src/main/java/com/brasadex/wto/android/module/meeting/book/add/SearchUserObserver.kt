/*
 * Maps server search hits into SelectMember rows on a background thread, logging any exception
 * there through Timber. Each hit becomes a MeetingMember whose null company id, phone, name and
 * icon are replaced by empty strings. A row is marked selected when its id matches a selected
 * member or the current user. Results go to memberListLiveData only, so allSelectMembers keeps the
 * company list for local filtering. Failures go to errorLiveData.
 */
package com.brasadex.wto.android.module.meeting.book.add

import com.brasadex.wto.android.bean.meeting.MeetingMember
import com.brasadex.wto.android.bean.meeting.SearchUser
import com.brasadex.wto.android.bean.meeting.SelectMember
import com.brasadex.wto.android.controller.AccountController
import com.brasadex.wto.android.http.HttpResultObserver
import com.lorvilia.cyberframe.http.XException
import timber.log.Timber
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class SearchUserObserver(private val viewModel: AddMemberViewModel, private val keyword: String) :
    HttpResultObserver<List<SearchUser>>() {
    override fun onSuccess(result: List<SearchUser>?) {
        doAsync(exceptionHandler = { Timber.e(it) }) {
            val list: List<SelectMember> = when {
                result.isNullOrEmpty() -> emptyList()
                else -> {
                    val selectIMembers = arrayListOf<SelectMember>()
                    for (data in result) {
                        // remaining constructor parameters keep their defaults
                        val member = MeetingMember(
                            data.companyId ?: "",
                            data.phone ?: "",
                            name = data.name ?: "",
                            avatar = data.icon ?: "",
                            id = data.id
                        )
                        val selectMember = SelectMember(member)
                        // The user id is read for each hit, and the current user's row is always
                        // checked, as in MemberListObserver.
                        val uid = AccountController.getInstance().getUserInfo2().id
                        for (selected in viewModel.selectedMembers) {
                            if (member.id == selected.id) {
                                selectMember.isSelected = true
                            }
                        }
                        if (selectMember.meetingMember.id == uid) {
                            selectMember.isSelected = true
                        }
                        selectIMembers.add(selectMember)
                    }
                    selectIMembers
                }
            }
            uiThread {
                // With no hits and an empty keyword, the company list is requested. The empty list
                // is still published first, and the reload's result replaces it later.
                if (list.isEmpty() && keyword.isEmpty()) {
                    viewModel.loadCompanyMembers()
                }
                viewModel.memberListLiveData.value = list
                viewModel.selectedNumLiveData.value =
                    AddMemberViewModel.SelectedNum(
                        viewModel.selectedMembers.size,
                        viewModel.contacts.size
                    )
            }
        }
    }

    override fun onFailed(exception: XException) {
        viewModel.errorLiveData.value = exception
    }
}
