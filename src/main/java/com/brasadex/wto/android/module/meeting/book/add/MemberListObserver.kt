/*
 * Turns the company member list into SelectMember rows off the main thread, marking rows that
 * match a selected member or the signed-in user. The rows replace allSelectMembers. Then, on the
 * UI thread, they are published to memberListLiveData together with fresh selection counts.
 * Failures go to errorLiveData.
 */
package com.brasadex.wto.android.module.meeting.book.add

import com.brasadex.wto.android.bean.meeting.MeetingMember
import com.brasadex.wto.android.bean.meeting.SelectMember
import com.brasadex.wto.android.controller.AccountController
import com.brasadex.wto.android.http.HttpResultObserver
import com.lorvilia.cyberframe.http.XException
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class MemberListObserver(private val viewModel: AddMemberViewModel) :
    HttpResultObserver<List<MeetingMember>>() {
    override fun onSuccess(result: List<MeetingMember>?) {
        doAsync {
            val list: List<SelectMember> = when {
                // A null or empty response yields an empty list, which still clears
                // allSelectMembers and the shown list.
                result.isNullOrEmpty() -> emptyList()
                else -> {
                    val selectIMembers = arrayListOf<SelectMember>()
                    for (data in result) {
                        val selectMember = SelectMember(data)
                        val uid = AccountController.getInstance().getUserInfo2().id
                        // Rows are matched by id, not by object equality, so a member selected
                        // earlier shows as checked in the refreshed list.
                        for (member in viewModel.selectedMembers) {
                            if (data.id == member.id) {
                                selectMember.isSelected = true
                            }
                        }
                        // The current user's row is always marked selected.
                        if (selectMember.meetingMember.id == uid) {
                            selectMember.isSelected = true
                        }
                        selectIMembers.add(selectMember)
                    }
                    selectIMembers
                }
            }
            viewModel.allSelectMembers.clear()
            viewModel.allSelectMembers.addAll(list)
            // LiveData values may only be set on the main thread, hence the switch back.
            uiThread {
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
