/*
 * Function object taking a TimestampDate that does nothing when invoked.
 */
package com.brasadex.wto.android.im

internal object RemoveTimestampFunction : (WtoIMManager.TimestampDate) -> Unit {
    override fun invoke(it: WtoIMManager.TimestampDate) {

    }

}
