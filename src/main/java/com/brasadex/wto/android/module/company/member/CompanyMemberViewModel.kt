/*
 * Holds the LiveData behind the member list and member detail screens, and starts the network
 * calls that fill it. Each request subscribes a callback object that writes the result into
 * members, userInfo or quitSuccess, or writes the failure into the inherited error stream. Each
 * subscription is registered through addDisposable.
 */
package com.brasadex.wto.android.module.company.member

import androidx.lifecycle.MutableLiveData
import com.brasadex.wto.android.bean.account.UserInfo
import com.brasadex.wto.android.bean.account.UserInfoField
import com.brasadex.wto.android.bean.meeting.MeetingMember
import com.brasadex.wto.android.controller.AccountController
import com.brasadex.wto.android.controller.CompanyController
import com.brasadex.wto.android.controller.MeetingController
import com.lorvilia.cyberframe.base.BaseViewModel

class CompanyMemberViewModel : BaseViewModel() {

    private val meetingController = MeetingController.getInstance()
    private val companyController = CompanyController()

    //成员列表
    val members = MutableLiveData<List<MeetingMember>>()

    //成员详情
    val userInfo = MutableLiveData<UserInfo>()
    val userInfoFields = MutableLiveData<List<UserInfoField>>()

    val quitSuccess = MutableLiveData<Boolean>()

    //退出按钮显示与隐藏，超级管理员不可见
    val quitVisible = MutableLiveData<Boolean>()

    fun loadUserInfo(uid: String){
        val observer = companyController.queryUser(uid).subscribeWith(UserInfoCallback(this))
        addDisposable(observer)
    }
    
    fun loadMembers(){
        // The company id comes from the logged-in account's cached user info, so the list is
        // always the current user's own company.
        val cid = AccountController.getInstance().userInfo2.company.id
        val observer = meetingController.fetchMembers(cid).subscribeWith(MemberListCallback(this))
        addDisposable(observer)
    }

    fun updateQuitVisibility(){
        // Super managers get false, which hides the quit action; every other user gets true.
        quitVisible.value = !AccountController.getInstance().userInfo2.isSuperManager
    }

    fun quitCompany(){
        val observer = companyController.leaveCompany().subscribeWith(QuitCallback(this))
        addDisposable(observer)
    }

    /**
     * Converts a loaded UserInfo into the field rows observed by the detail screen.
     */
    fun buildUserInfoFields(info: UserInfo){
        userInfoFields.value = companyController.buildUserFields(info)
    }

}
