/*
 * Two extension helpers, a short toast that shows an XException's msg and an emoji check on a
 * String, plus an object that forwards to both for callers that use the CommonUtils name.
 */
package com.brasadex.wto.android

import android.content.Context
import android.widget.Toast

import com.lorvilia.cyberframe.http.XException

import java.util.regex.Pattern

//弹出异常提示
fun Context.showToast(exception: XException) {
    val toast = Toast.makeText(this, exception.msg, Toast.LENGTH_SHORT)
    toast.show()
}

//检测文本是否包含emoji表情
fun String.containsEmoji():Boolean{
    // The pattern matches one character from either of two supplementary-plane ranges or from
    // U+2600 to U+27FF, and find() stops at the first hit, so one such character anywhere gives
    // true and an empty string gives false.
    val emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]")
    return emoji.matcher(this).find()

}

/** The same helpers for callers that name them through CommonUtils. */
object CommonUtils {
    fun showToast(context: Context, exception: XException) = context.showToast(exception)

    fun containsEmoji(text: String) = text.containsEmoji()
}
