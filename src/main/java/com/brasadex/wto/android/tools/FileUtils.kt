/*
 * Extracts the lowercase extension of a trimmed name: " Photo.JPG " gives "jpg", and a name
 * without a dot gives an empty string.
 */
package com.brasadex.wto.android.tools

import java.util.Locale

object FileUtils {
    /** Callers name it through instance. */
    val instance get() = this

    fun getFileExtension(fileName: String): String {
        return fileName.trim { it <= ' ' }.substringAfterLast('.', "").lowercase(Locale.getDefault())
    }

}
