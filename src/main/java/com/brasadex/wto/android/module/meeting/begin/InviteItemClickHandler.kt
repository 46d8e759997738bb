/*
 * Handles a pick from the invite options list. The first row launches the system contact picker,
 * and any other row opens the invite input dialog in SMS mode.
 */
package com.brasadex.wto.android.module.meeting.begin

import android.content.Intent
import android.provider.ContactsContract
import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.bean.ItemClickCallback
import com.brasadex.wto.android.dialog.InviteInputDialog

class InviteItemClickHandler(val parent: InviteOptionsClickListener) : ItemClickCallback<String> {
    /**
     * 邀请按钮点击回调
     */
    override fun onItemClick(holder: RecyclerView.ViewHolder, item: String) {
        // Branches on adapter position, not on the item text. Position 0 is the contacts entry
        // because InviteOptionsClickListener builds the list in that order.
        if (holder.adapterPosition == 0) {
            val contactIntent = Intent (Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
            // Request code 0. The picked contact's result returns to the activity with that code.
            parent.activity.startActivityForResult(contactIntent, 0)
        } else {
            // Kept on the activity so the share-result toast observer can dismiss it.
            parent.activity.shareDialog = InviteInputDialog(ContactInfoCallback(this), "sms")
            parent.activity.shareDialog?.showSafely(parent.activity.supportFragmentManager)
        }
    }
}
