/*
 * Takes a name and address from MemberDialog and sends an email share. It then closes the dialog,
 * shows a success toast and records the address in AccountController's comma-separated emailList.
 */
package com.brasadex.wto.android.module.meeting.detail

import android.widget.Toast
import com.brasadex.wto.android.R
import com.brasadex.wto.android.controller.AccountController
import com.brasadex.wto.android.dialog.MemberDialog

class AddMemberCallback(private val owner: AddMemberClickListener): MemberDialog.InviteListener {
    override fun onInvite(name: String, info: String) {
        owner.activity.meetingBeginViewModel.shareToEmail(owner.activity.title, name, info)
        owner.activity.memberDialog?.dismiss()
        val installToast = Toast.makeText(owner.activity, R.string.invitation_sent_success_tip , Toast.LENGTH_SHORT)
        installToast.show()
        // 记录邀请过的地址，不重复添加
        if(AccountController.instance.emailList != ""){
            val emailStr = AccountController.instance.emailList.split(",")
            val email = emailStr.firstOrNull {
                it ==  info
            }
            if (email == null) {
                AccountController.instance.emailList = AccountController.instance.emailList + "," + info
            }
        } else{
            AccountController.instance.emailList = info
        }

    }
}
