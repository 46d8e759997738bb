/*
 * Gives Java callers a static way to read the saved area code by handing the call straight to
 * AreaCodePrefs.
 */
package com.brasadex.wto.android.utils

import android.content.Context

/** The area code saved at login (AreaCodePrefs), under the name the password screens read it by. */
object RecordAreaCode {
    @JvmStatic
    fun getAreaCode(context: Context): String = AreaCodePrefs.getAreaCode(context)
}
