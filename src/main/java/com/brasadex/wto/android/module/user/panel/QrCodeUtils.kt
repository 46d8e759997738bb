/*
 * Two separate tools. createQrCode encodes text with ZXing and copies the module matrix into a
 * bitmap pixel by pixel. The Uri helpers turn a picked Uri into a file path, either the media
 * store's recorded path or a fresh copy in the cache folder.
 */
package com.brasadex.wto.android.module.user.panel

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.provider.OpenableColumns
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import java.io.File

/**
 * QR images for the panel details, and the file paths behind picked Uris.
 */
object QrCodeUtils {

    /** The text as a black-on-white QR code of the given size. */
    fun createQrCode(content: String, width: Int, height: Int): Bitmap {
        val matrix = QRCodeWriter().encode(
            content, BarcodeFormat.QR_CODE, width, height, mapOf(EncodeHintType.CHARACTER_SET to "UTF-8")
        )
        // Row-major: with width 200, module (3, 2) lands at index 2 * 200 + 3 = 403.
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            for (x in 0 until width) {
                pixels[y * width + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }

    fun isOnePlusDevice() = Build.MANUFACTURER.equals("OnePlus", ignoreCase = true)

    /** The path the media store keeps for a content Uri, or null. */
    fun getRealPathFromUri(context: Context, uri: Uri): String? =
        context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
            // A missing column gives -1 and an empty cursor fails moveToFirst; both give null, as
            // does a null cursor, and use closes the cursor either way.
            val index = it.getColumnIndex(MediaStore.MediaColumns.DATA)
            if (index >= 0 && it.moveToFirst()) it.getString(index) else null
        }

    /** A file Uri's own path, else the media store's. */
    fun queryDataPath(context: Context, uri: Uri): String? =
        if (uri.scheme == ContentResolver.SCHEME_FILE) uri.path else getRealPathFromUri(context, uri)

    /** A copy of the Uri's content in the cache folder, under its display name. */
    fun getPathFromUri(context: Context, uri: Uri): String? {
        // Uses the first row's display name, else the Uri's last path segment; without either,
        // nothing is copied.
        val name = context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        } ?: uri.lastPathSegment ?: return null
        // Keeping only the name part puts the copy inside the cache folder; a file of the same
        // name there is overwritten.
        val file = File(context.cacheDir, File(name).name)
        val input = context.contentResolver.openInputStream(uri) ?: return null
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        return file.absolutePath
    }
}
