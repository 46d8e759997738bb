/*
 * A plain platform dialog whose whole content is an ImageView holding the given bitmap, built in
 * onCreate when the dialog is first shown.
 */
package com.brasadex.wto.android.module.user.panel

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.widget.ImageView

/**
 * Shows a QR code image; a tap outside closes it.
 */
class QrCodeDialog(context: Context, private val bitmap: Bitmap) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ImageView(context).apply { setImageBitmap(bitmap) })
        setCanceledOnTouchOutside(true)
    }
}
