/*
 * Turns the user's crop into PNG bytes, passes them to the shared PhotoPicker and then closes the
 * clipping screen.
 */
package me.lorvilia.lib.photo.picker.clip

import android.graphics.Bitmap
import android.view.View
import java.io.ByteArrayOutputStream
import me.lorvilia.lib.photo.picker.PhotoPicker
import me.lorvilia.lib.photo.picker.R
import me.lorvilia.lib.photo.picker.clip.view.ClipViewLayout

internal class ConfirmClickListener constructor(private val activity: ClipImageActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val bitmap = activity.findViewById<ClipViewLayout>(R.id.clipViewLayout).clip()
        val outputStream = ByteArrayOutputStream().also {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val bs = outputStream.toByteArray()

        // Because the call is null-checked, the bytes are silently dropped when getInstance
        // returns null, and the activity still finishes.
        PhotoPicker.getInstance()?.handleClipResult(bs)
        activity.finish()
    }
}
