/*
 * Mutable settings filled in by the load block. The placeholder and error ids take the
 * ImageDefaults values current when the object is created.
 */
package com.lorvilia.cyberframe.utils.image

import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.load.Transformation

/**
 * 图片加载的参数
 */
class ImageOptions {
    var url: String? = null
    var bitmap: Bitmap? = null
    var view: ImageView? = null
    var transformation: Transformation<Bitmap>? = null
    var placeholderRes: Int = ImageDefaults.placeholderRes
    var errorRes: Int = ImageDefaults.errorRes
}
