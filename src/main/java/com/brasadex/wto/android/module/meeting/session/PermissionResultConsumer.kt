/*
 * Once the permission is granted, opens the contacts dialog in add mode with the contacts
 * serialized as JSON, and reloads meeting data when that dialog is dismissed; a denial opens
 * nothing.
 */
package com.brasadex.wto.android.module.meeting.session

import androidx.fragment.app.FragmentActivity
import com.brasadex.wto.android.module.meeting.begin.contacts.ContactsFragment
import com.tbruyelle.rxpermissions2.Permission
import com.lorvilia.cyberframe.utils.GsonHandler
import io.reactivex.functions.Consumer

internal class PermissionResultConsumer<T>(
    val viewModel: SessionViewModel,
    private val activity: FragmentActivity,
    private val contacts: List<*>
) : Consumer<Permission> {
    override fun accept(permission: Permission) {
        if (permission.granted) {
            val users = GsonHandler.INSTANCE.toJson(contacts)
            ContactsFragment.showDialog(
                activity,
                users,
                viewModel.meetingDetail?.meeting?.id ?: "",
                "add"
            )
                .setOnDismissListener(OwnerDismissListener(this@PermissionResultConsumer))
        } else {
            permission.shouldShowRequestPermissionRationale
        }
    }
}
