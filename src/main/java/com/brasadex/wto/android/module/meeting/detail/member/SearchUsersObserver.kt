/*
 * Converts user search results into checkable rows off the main thread and publishes them on the
 * UI thread. Each SearchUser becomes a MeetingMember with null text fields turned into empty
 * strings. A row is checked when its id matches selectedMembers or the signed-in user, as in
 * FetchMembersObserver. Unlike that observer, this one leaves allItems alone, so local name
 * filtering still works on the company list.
 */
package com.brasadex.wto.android.module.meeting.detail.member

import com.brasadex.wto.android.bean.meeting.MeetingMember
import com.brasadex.wto.android.bean.meeting.SearchUser
import com.brasadex.wto.android.bean.meeting.SelectMember
import com.brasadex.wto.android.controller.AccountController
import com.brasadex.wto.android.http.HttpResultObserver
import com.lorvilia.cyberframe.http.XException
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

internal class SearchUsersObserver(private val viewModel: MemberViewModel, private val keyword: String) : HttpResultObserver<List<SearchUser>>() {
    override fun onSuccess(data: List<SearchUser>?) {
        // An exception thrown in the background block is logged through Timber, and the UI update
        // that follows it is then skipped.
        doAsync({ timber.log.Timber.e(it) }) {
            val result: List<SelectMember> = when {
                !data.isNullOrEmpty() -> {
                    val memberList = ArrayList<SelectMember>()
                    data.forEach {
                        val meetingMember = MeetingMember(
                                company_id = it.companyId.orEmpty(),
                                phone = it.phone.orEmpty(),
                                name = it.name.orEmpty(),
                                avatar = it.icon.orEmpty(),
                                id = it.id)
                        val selectMember = SelectMember(meetingMember)
                        val member = AccountController.instance.userInfo2
                        val id = member.id
                        viewModel.selectedMembers.forEach { selected ->
                            if (meetingMember.id == selected.id) {
                                selectMember.isSelected = true
                            }
                        }
                        if (selectMember.meetingMember.id == id) {
                            selectMember.isSelected = true
                        }
                        memberList.add(selectMember)
                    }
                    memberList
                }
                else -> {
                    emptyList()
                }
            }
            uiThread {
                // With no results for an empty keyword, the company list is requested. The empty
                // result is still published right away, and the fetch replaces it when it returns.
                if (result.isEmpty() && keyword.isEmpty()) {
                    viewModel.loadCompanyMembers()
                }
                viewModel.selectMembers.value = result
                viewModel.memberCount.value = viewModel.selectedMembers.size
            }
        }
    }

    /**
     * Only the error is published; the rows already shown stay as they were.
     */
    override fun onFailed(exception: XException) {
        viewModel.error.value = exception
    }

}
