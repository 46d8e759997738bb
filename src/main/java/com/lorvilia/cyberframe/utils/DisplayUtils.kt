/*
 * Converts dp to pixels by scaling with the display density, e.g. 16 dp at density 3 gives 48.0.
 * The result stays a Float, so callers round it themselves; DensityUtil is the same object.
 */
package com.lorvilia.cyberframe.utils

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue

object DisplayUtils {

    /** dp in pixels of this context's display (the system display without a context). */
    @JvmStatic
    fun dp2px(context: Context?, dp: Int): Float = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(),
        (context?.resources ?: Resources.getSystem()).displayMetrics
    )
}

/** The same helper under the name the dialogs use. */
typealias DensityUtil = DisplayUtils
