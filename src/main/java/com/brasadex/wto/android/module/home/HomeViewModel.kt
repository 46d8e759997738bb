/*
 * Home-screen actions: requesting camera and storage permissions, logging in with a scanned QR
 * code and attaching to a meeting. QrLoginObserver and JoinMeetingObserver report back by setting
 * qrLoginResult or joinResult to true, or by posting to errorLiveData.
 */
package com.brasadex.wto.android.module.home

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.brasadex.wto.android.PermissionGroups
import com.brasadex.wto.android.controller.AccountController
import com.brasadex.wto.android.controller.MeetingController
import com.lorvilia.cyberframe.base.BaseViewModel
import com.lorvilia.cyberframe.base.requestPermissions

class HomeViewModel : BaseViewModel() {
    /**
     * Set only to true, on a successful QR login.
     */
    val qrLoginResult = MutableLiveData<Boolean>()
    val joinResult = MutableLiveData<Boolean>()

    fun requestPermissions(activity: FragmentActivity) {
        requestPermissions(
            activity,
            listOf(
                PermissionGroups.cameraPermissions,
                PermissionGroups.storagePermissions
            )
        )
    }

    fun loginByQrCode(qrCode: String?) {
        // A null code is skipped; otherwise the subscription goes to addDisposable so the view
        // model can dispose of it.
        qrCode?.let {
            val disposable = AccountController.INSTANCE.loginByQrCode(qrCode)
                .subscribeWith(QrLoginObserver(this))
            this.addDisposable(disposable)
        }
    }

    @SuppressLint("CheckResult")
    fun joinMeeting(meetingId: String, parentId: String) {
        MeetingController.instance.attachToParent(meetingId, parentId).subscribeWith(JoinMeetingObserver(this))
    }
}
