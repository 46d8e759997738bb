// Stand-in for Anko Commons/SDK properties (org.jetbrains.anko: View.backgroundColor, TextView.textColor,
// ImageView.imageResource, TextView.textAppearance, Context.windowManager). Not served by Maven Central here.
// As in Anko, the write-only properties have no getter.
package org.jetbrains.anko

import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

private fun noGetter(name: String): Nothing = throw UnsupportedOperationException("'$name' property does not have a getter")

var View.backgroundColor: Int
    @Deprecated("Property does not have a getter", level = DeprecationLevel.ERROR) get() = noGetter("backgroundColor")
    set(v) = setBackgroundColor(v)

var TextView.textColor: Int
    @Deprecated("Property does not have a getter", level = DeprecationLevel.ERROR) get() = noGetter("textColor")
    set(v) = setTextColor(v)

var ImageView.imageResource: Int
    @Deprecated("Property does not have a getter", level = DeprecationLevel.ERROR) get() = noGetter("imageResource")
    set(v) = setImageResource(v)

/**
 * Calls the API 23 setTextAppearance(int) on every version; Anko falls back to
 * setTextAppearance(context, id) below API 23.
 */
var TextView.textAppearance: Int
    @Deprecated("Property does not have a getter", level = DeprecationLevel.ERROR) get() = noGetter("textAppearance")
    set(v) = setTextAppearance(v)

val Context.windowManager: WindowManager
    get() = getSystemService(Context.WINDOW_SERVICE) as WindowManager
