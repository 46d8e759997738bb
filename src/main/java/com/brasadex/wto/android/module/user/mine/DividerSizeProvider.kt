/*
 * Gives list dividers a thickness by position: none before the first item, one pixel everywhere
 * else.
 */
package com.brasadex.wto.android.module.user.mine

import android.content.Context
import android.util.TypedValue
import androidx.recyclerview.widget.RecyclerView
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration

class DividerSizeProvider(private val context: Context) : FlexibleDividerDecoration.SizeProvider {
    override fun dividerSize(position: Int, parent: RecyclerView): Int {
        // Position 0 gets 0; position 1 and later get 1.
        return if (position < 1) {
            0
        } else {
            // With COMPLEX_UNIT_PX the value is returned unscaled, so the result is 1 on any
            // screen density.
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 1f, context.resources.displayMetrics).toInt()
        }
    }
}
