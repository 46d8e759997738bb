/*
 * A FrameLayout holding one full-size ImageView that centre-crops the image chosen by URI. clip()
 * renders the whole layout into an offscreen square bitmap whose side is the shorter of width and
 * height.
 */
package me.lorvilia.lib.photo.picker.clip.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView

/**
 * Shows the image to clip, centred; clip() cuts the centred square of what is shown.
 */
class ClipViewLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val imageView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }

    init {
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setImageSrc(uri: Uri) {
        imageView.setImageURI(uri)
    }

    fun clip(): Bitmap {
        // maxOf(1, ...) keeps the bitmap creatable before layout, when width and height are 0; the
        // result is then a 1x1 bitmap.
        val side = maxOf(1, minOf(width, height))
        val bitmap = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Shifts the canvas so the square covers the middle, e.g. a 1080x1500 view gives side 1080
        // and a y shift of -210.
        canvas.translate(-(width - side) / 2f, -(height - side) / 2f)
        draw(canvas)
        return bitmap
    }
}
