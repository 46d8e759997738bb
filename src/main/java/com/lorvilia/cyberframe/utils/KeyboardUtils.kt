/*
 * Every entry point goes through hideSoftKeyboard. It takes the window token of the activity's
 * focused view and asks the InputMethodManager to hide the keyboard attached to that window.
 */
package com.lorvilia.cyberframe.utils

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

/**
 * Hides the soft keyboard of the focused view; the forms callers use all do this.
 */
object KeyboardUtils {

    /** Returns whether a keyboard was hidden. */
    @JvmStatic
    fun hideSoftKeyboard(activity: Activity): Boolean {
        // Without a focused view there is no window token to pass, so nothing is hidden and false
        // is returned.
        val view = activity.currentFocus ?: return false
        val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flags 0 hides the keyboard whether it was shown implicitly or explicitly.
        return manager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        hideSoftKeyboard(activity)
    }

    @JvmStatic
    fun hide(activity: Activity) {
        hideSoftKeyboard(activity)
    }

    /** A context that is no activity has no focused view: nothing to hide. */
    @JvmStatic
    fun hideSoftInput(context: Context) {
        if (context is Activity) hideSoftKeyboard(context)
    }
}
