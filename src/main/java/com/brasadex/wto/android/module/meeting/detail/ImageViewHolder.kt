/*
 * Wraps one item view in a RecyclerView view holder, passing it unchanged to the base class
 * constructor.
 */
package com.brasadex.wto.android.module.meeting.detail

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

class ImageViewHolder protected constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun getImageView(): ImageView {
        throw NullPointerException()
    }

}
