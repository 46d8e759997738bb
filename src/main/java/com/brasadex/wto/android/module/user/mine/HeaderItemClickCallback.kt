/*
 * Opens the user info screen when the header row of the mine list is tapped.
 */
package com.brasadex.wto.android.module.user.mine

import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.bean.ItemClickCallback
import com.brasadex.wto.android.bean.account.MineHeaderField

class HeaderItemClickCallback(private val fragment: MineFragment) :
    ItemClickCallback<MineHeaderField> {
    override fun onItemClick(
        holder: RecyclerView.ViewHolder,
        item: MineHeaderField
    ) {
        // context is null once the fragment is detached, so a tap then does nothing.
        fragment.context?.let { UserInfoActivity.start(it) }
    }

}
