/*
 * Reacts to the contacts permission request started by AddMemberViewModel. When the permission is
 * granted, it serializes the view model's current contacts to JSON and starts ContactsActivity
 * with that string; other outcomes start nothing.
 */
package com.brasadex.wto.android.module.meeting.book.add

import androidx.fragment.app.FragmentActivity
import com.brasadex.wto.android.module.meeting.begin.contacts.ContactsActivity
import com.tbruyelle.rxpermissions2.Permission
import com.lorvilia.cyberframe.utils.JsonUtils
import io.reactivex.functions.Consumer

class ContactsPermissionConsumer(private val viewModel: AddMemberViewModel, private val activity: FragmentActivity) :
    Consumer<Permission> {
    override fun accept(it: Permission) {
        if (it.granted) {
            val json = JsonUtils.getInstance().toJson(viewModel.contacts)
            ContactsActivity.start(activity, json)
        } else if (it.shouldShowRequestPermissionRationale) {
        } else {
        }
    }

}
