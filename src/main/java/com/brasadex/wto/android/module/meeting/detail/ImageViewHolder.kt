package com.brasadex.wto.android.module.meeting.detail

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

class ImageViewHolder protected constructor() : RecyclerView.ViewHolder(null) {

    fun getImageView(): ImageView {
        throw NullPointerException()
    }

}
