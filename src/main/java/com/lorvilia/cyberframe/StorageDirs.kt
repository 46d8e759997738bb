/*
 * Context properties that choose app storage folders, preferring external ones and falling back to
 * internal cacheDir or filesDir when the external folder is null or, for files, when storage is
 * not mounted; the two functions wrap these properties.
 */
package com.lorvilia.cyberframe

import android.content.Context
import android.os.Environment
import java.io.File

/**
 * @description 存储路径扩展类
 */
val Context.cacheDirectory: File
    @JvmName("cacheDirectoryOf")
    get() {
        return externalCacheDir ?: cacheDir
    }


val Context.filesDirectory: File
    @JvmName("filesDirectoryOf")
    get() {
        return if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            getExternalFilesDir(null)?.absoluteFile ?: filesDir
        } else {
            filesDir
        }
    }

fun getCacheDirectory(context: Context): File = context.cacheDirectory

fun getFilesDirectory(context: Context): File = context.filesDirectory
