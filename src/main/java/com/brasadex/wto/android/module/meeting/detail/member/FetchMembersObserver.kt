/*
 * Turns the company member list into checkable rows off the main thread, then publishes them and
 * the selection count on the UI thread. A row starts checked when its id matches any entry in the
 * view model's selectedMembers or the signed-in user's id, so selectedMembers must already be
 * filled for those marks to appear.
 */
package com.brasadex.wto.android.module.meeting.detail.member

import com.brasadex.wto.android.bean.meeting.MeetingMember
import com.brasadex.wto.android.bean.meeting.SelectMember
import com.brasadex.wto.android.controller.AccountController
import com.brasadex.wto.android.http.HttpResultObserver
import com.lorvilia.cyberframe.http.XException
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

internal class FetchMembersObserver(private val viewModel: MemberViewModel) : HttpResultObserver<List<MeetingMember>>() {
    override fun onSuccess(data: List<MeetingMember>?) {
        // Example: ids A, B and C arrive, selectedMembers holds B and the user is C, so B and C
        // come out checked and A unchecked.
        doAsync {
            val result: List<SelectMember> = when {
                !data.isNullOrEmpty() -> {
                    val selectMemberList = ArrayList<SelectMember>()
                    data.forEach {
                        val selectMember = SelectMember(it)
                        val member = AccountController.instance.userInfo2
                        val id = member.id
                        viewModel.selectedMembers.forEach { selected ->
                            if (it.id == selected.id) {
                                selectMember.isSelected = true
                            }
                        }
                        if (selectMember.meetingMember.id == id) {
                            selectMember.isSelected = true
                        }
                        selectMemberList.add(selectMember)
                    }
                    selectMemberList
                }
                else -> {
                    emptyList()
                }
            }
            // allItems is replaced, not merged, so it mirrors the last fetch, and a null or empty
            // reply empties it; local name filtering reads this list.
            viewModel.allItems.clear()
            viewModel.allItems.addAll(result)
            uiThread {
                viewModel.selectMembers.value = result
                viewModel.memberCount.value = viewModel.selectedMembers.size
            }
        }
    }

    /**
     * Loading is not touched here, unlike in the save observers.
     */
    override fun onFailed(exception: XException) {
        viewModel.error.value = exception
    }

}
