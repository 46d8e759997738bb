/*
 * Handles a choice in the invite-options list: the first row opens the system contact picker, and
 * any other row opens a manual input dialog.
 */
package com.brasadex.wto.android.module.meeting.detail

import android.content.Intent
import android.provider.ContactsContract
import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.bean.ItemClickCallback
import com.brasadex.wto.android.dialog.InviteInputDialog

class ContactItemClickListener(
    val parent: InviteOptionsClickListener
) : ItemClickCallback<String> {
    override fun onItemClick(holder: RecyclerView.ViewHolder, item: String) {
        if (holder.adapterPosition == 0) {
            val intent = Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
            // The picked contact comes back through the activity's onActivityResult, which does
            // not check this request code.
            parent.activity.startActivityForResult(intent, 0)
        } else {
            //弹出输入框
            parent.activity.shareDialog =
                InviteInputDialog(EditMemberCallback(this), "sms")
            // The dialog is stored on the activity so it stays reachable after this call;
            // EditMemberCallback receives this listener.
            parent.activity.shareDialog?.showSafely(parent.activity.supportFragmentManager)
        }
    }
}
