/*
 * Empty-state view that inflates its own layout into this LinearLayout and exposes only its
 * message text.
 */
package com.brasadex.wto.android.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.brasadex.wto.android.R

class WtoEmptyView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val messageView: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_wto_empty, this)
        // The layout must contain a TextView with id tvMessage, since messageView is non-null.
        messageView = this.findViewById(R.id.tvMessage)
    }

    fun setMessage(message: String) {
        this.messageView.text = message
    }

}
