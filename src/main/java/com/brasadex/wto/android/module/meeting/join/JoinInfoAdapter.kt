/*
 * Binds UserInfoField items to rows holding an icon, a title and an editable input. Each input is
 * prefilled from the account's user info or from a JSON code string, and every text change is
 * reported to the given OnInputClickListener. The code string is parsed again on each bind, and
 * each row keeps its own watcher so recycled rows can swap it out.
 */
package com.brasadex.wto.android.module.meeting.join

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brasadex.wto.android.R
import com.brasadex.wto.android.base.CallbackItemBinder
import com.brasadex.wto.android.bean.account.UserInfo
import com.brasadex.wto.android.bean.account.UserInfoField
import com.brasadex.wto.android.controller.AccountController
import com.lorvilia.cyberframe.utils.image.loadResource

import org.json.JSONObject

class JoinInfoAdapter(
    private var codeString: String,
    private val onInputClickListener: OnInputClickListener
) : CallbackItemBinder<UserInfoField, JoinInfoAdapter.FieldViewHolder>() {
    private val userInfo: UserInfo = AccountController.instance.userInfo2
    override fun bindItem(holder: FieldViewHolder, item: UserInfoField) {
        holder.icon.loadResource(item.icon)
        holder.title.text = holder.itemView.context.getString(item.title)
        holder.input.hint = item.content

        var codeJson = JSONObject()
        var hasInfo = false
        // An empty code string means no meeting data, so the prefill for types 5 and 6 is skipped.
        // A non-empty one must be valid JSON, or the JSONObject constructor throws during binding.
        if (codeString.isNotEmpty()) {
            codeJson = JSONObject(codeString)
            hasInfo = true
        }
        holder.input.inputType = InputType.TYPE_CLASS_TEXT
        // A recycled holder still carries the watcher from its previous item. Removing it first
        // keeps one watcher per input, so edits are not also reported against the old item.
        holder.watcher?.let { holder.input.removeTextChangedListener(it) }
        val watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    onInputClickListener.onInputClick(holder, item, it.toString())
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        }
        // The watcher is attached before setText below, so the prefilled value is itself reported
        // through onInputClick.
        holder.watcher = watcher
        holder.input.addTextChangedListener(watcher)
        // Type 2 takes the user's name, 3 the email, and 5 and 6 the meetingNo and meetingPassword
        // keys of the code JSON. getString throws if that key is absent. Any other type clears the
        // input so a recycled row shows no earlier text.
        when(item.type) {
            2 ->{
                holder.input.setText(userInfo.name)
            }
            3 ->{
                holder.input.setText(userInfo.email)
            }
            5 ->{
                if (hasInfo){
                    holder.input.setText(codeJson.getString("meetingNo"))
                }
            }
            6 ->{
                if (hasInfo){
                    holder.input.setText(codeJson.getString("meetingPassword"))
                }
            }
            else ->{
                holder.input.text.clear()
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): FieldViewHolder {
        val view = inflater.inflate(R.layout.item_meeting_detail, parent, false)
        return FieldViewHolder(view)
    }

    class FieldViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon = itemView.findViewById<ImageView>(R.id.ivIcon)
        val title = itemView.findViewById<TextView>(R.id.tvTitle)
        val input = itemView.findViewById<EditText>(R.id.etInput)
        /**
         * The last watcher added to input, kept so the next bind can detach it.
         */
        var watcher: TextWatcher? = null
    }

    interface OnInputClickListener {
        fun onInputClick(holder: FieldViewHolder, item: UserInfoField, content: String)
    }
}
