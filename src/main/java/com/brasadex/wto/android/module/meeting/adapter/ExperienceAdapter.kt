/*
 * Binds ExperienceData items into experience center rows. Each row gets a display name, and then a
 * button whose look and click behavior depend on the item's status. Unavailable centers get a grey
 * button whose click shows a toast. Available centers get a white, enabled button whose click
 * forwards the holder and item to enterClickCallback. The context and the callback are internal so
 * that the two listener classes can reach them through the adapter.
 */
package com.brasadex.wto.android.module.meeting.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.R
import com.brasadex.wto.android.WTOLib
import com.brasadex.wto.android.base.CallbackItemBinder
import com.brasadex.wto.android.bean.ExperienceData
import com.brasadex.wto.android.bean.ItemClickCallback
import org.jetbrains.anko.backgroundColor

class ExperienceAdapter(
    internal val context: Context,
    internal val enterClickCallback: ItemClickCallback<ExperienceData>
) : CallbackItemBinder<ExperienceData, ExperienceAdapter.ExperienceViewHolder>() {

    override fun bindItem(holder: ExperienceViewHolder, item: ExperienceData) {

        // Five fixed center names are replaced by localized string resources, and any other name
        // is shown exactly as received.
        when(item.name)
        {
            "北京体验中心" -> holder.nameView.text = WTOLib.application.getString(R.string.rtc_location_beijing)
            "上海体验中心" -> holder.nameView.text = WTOLib.application.getString(R.string.rtc_location_shanghai)
            "深圳体验中心" -> holder.nameView.text = WTOLib.application.getString(R.string.rtc_location_shenzhen)
            "广州体验中心" -> holder.nameView.text = WTOLib.application.getString(R.string.rtc_location_guangzhou)
            "沈阳体验中心" -> holder.nameView.text = WTOLib.application.getString(R.string.rtc_location_shenyang)
            else -> holder.nameView.text = item.name
        }

        // The status "0" and "-1" strings select the unavailable branch, and every other status
        // value, including unexpected ones, is treated as open.
        when (item.status) {
            "0","-1" -> {
                // Compositing a color over itself returns that same color when it is fully opaque,
                // so the button simply gets grey 600.
                val bgColor = ColorUtils.compositeColors(
                    ContextCompat.getColor(context, com.google.android.material.R.color.material_grey_600),
                    ContextCompat.getColor(context, com.google.android.material.R.color.material_grey_600)
                )
                holder.enterButton.backgroundColor = bgColor
                holder.enterButton.setOnClickListener(ExperienceEmptyClickListener(this))
                holder.openTimeView.visibility = View.VISIBLE
                // "-1" shows the reservation fault text, while "0" shows the meeting begin time
                // followed by the not-open text, for example a begin time and then that message.
                if (item.status == "-1") {
                    holder.openTimeView.text = WTOLib.application.getString(R.string.reserve_faults)
                } else {
                    holder.openTimeView.text = "${item.meeting.beginTime}${WTOLib.application.getString(R.string.product_not_open)}"
                }
            }
            else -> {
                val bgColor = ColorUtils.compositeColors(
                    ContextCompat.getColor(context, R.color.white),
                    ContextCompat.getColor(context, R.color.white)
                )
                // The open-time view is hidden here so that a recycled row does not keep the text
                // from an unavailable item.
                holder.openTimeView.visibility = View.GONE
                holder.enterButton.backgroundColor = bgColor
                holder.enterButton.isEnabled = true
                // A fresh listener is created on each bind, capturing this holder and item, so a
                // click reports whichever item is currently bound to the row.
                holder.enterButton.setOnClickListener(ExperienceItemClickListener(this, holder, item))
            }
        }



    }


    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ExperienceViewHolder {
        val view = inflater.inflate(R.layout.item_experience, parent, false)
        return ExperienceViewHolder(view)
    }


    /**
     * Caches the name, button and open-time views once per holder so that bindItem does not have
     * to look them up again.
     */
    class ExperienceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val nameView: TextView = itemView.findViewById(R.id.tvName)
        val enterButton: Button = itemView.findViewById(R.id.btnConfirm)
        val openTimeView: TextView = itemView.findViewById(R.id.tvOpenTime)

    }
}
