/*
 * Glide extensions on ImageView. loadResource runs a complete request itself, while loadUrl and
 * loadBitmap only return a bitmap request builder that the caller, such as loadInto, finishes with
 * options and into().
 */
package com.lorvilia.cyberframe.utils.image

import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions.withCrossFade
import com.bumptech.glide.request.RequestOptions

/**
 * 加载资源图片的扩展函数
 */
fun ImageView.loadResource(
    resId: Int,
    placeholderRes: Int = ImageDefaults.placeholderRes,
    errorRes: Int = ImageDefaults.errorRes
) {
    // Resource images are center-cropped, and only the decoded result is cached on disk, not the
    // source data.
    Glide.with(context)
        .asBitmap()
        .load(resId)
        .transition(withCrossFade())
        .apply(
            RequestOptions()
                .placeholder(placeholderRes)
                .error(errorRes)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        )
        .into(this)
}

/**
 * 加载URL图片的扩展函数
 */
fun ImageView.loadUrl(url: String?): RequestBuilder<Bitmap> {
    return Glide.with(context)
        .asBitmap()
        .load(url)
}

/**
 * 加载Bitmap图片的扩展函数
 */
fun ImageView.loadBitmap(bitmap: Bitmap?): RequestBuilder<Bitmap> {
    return Glide.with(context)
        .asBitmap()
        .load(bitmap)
}
