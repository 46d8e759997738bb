/*
 * Binds UserInfoField rows to read-only inputs and reports focus on rows of type 1 or 3 to the
 * listener passed in. Focus on an input goes through InputFocusListener back to
 * inputClickListener.
 */
package com.brasadex.wto.android.module.user.mine

import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.R
import com.brasadex.wto.android.base.CallbackItemBinder
import com.brasadex.wto.android.bean.account.UserInfoField
import com.lorvilia.cyberframe.utils.image.loadResource

class UserInfoAdapter(
    val inputClickListener: OnInputClickListener
) : CallbackItemBinder<UserInfoField, UserInfoAdapter.ViewHolder>() {

    /**
     * Views are looked up once per holder and reused as the holder is recycled.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.ivIcon)
        val title: TextView = itemView.findViewById(R.id.tvTitle)
        val input: EditText = itemView.findViewById(R.id.etInput)
        val chevron: ImageView = itemView.findViewById(R.id.ivChevron)
    }

    override fun bindItem(
        holder: ViewHolder,
        item: UserInfoField
    ) {
        holder.icon.loadResource(item.icon)
        holder.title.text = holder.itemView.context.getString(item.title)
        holder.input.setText(item.content)
        // TYPE_NULL gives the input no keyboard type, so focusing it serves as a tap rather than
        // for typing.
        holder.input.inputType = InputType.TYPE_NULL
        // Types 1 and 3 get a chevron; InputFocusListener checks the same two types.
        if (item.type == 1 || item.type == 3) {
            holder.chevron.visibility = View.VISIBLE
        } else {
            holder.chevron.visibility = View.GONE
        }

        // A new listener is set on every bind so a recycled holder reports its current item, not
        // an earlier one.
        holder.input.onFocusChangeListener = InputFocusListener(this, item, holder)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        val view = inflater.inflate(R.layout.item_user_info, parent, false)
        return ViewHolder(view)
    }

    /**
     * Receives the focused holder and its item; InputFocusListener always passes an empty
     * password.
     */
    interface OnInputClickListener {
        fun onItemClick(
            holder: ViewHolder,
            item: UserInfoField,
            password: String
        )
    }


}
