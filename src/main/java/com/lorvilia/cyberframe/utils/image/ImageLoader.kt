/*
 * Builds ImageOptions from a DSL block and hands them to Glide. The URL is loaded if set,
 * otherwise the bitmap, with a cross-fade, the options' placeholder and error images and any extra
 * transformation, into the given view.
 */
package com.lorvilia.cyberframe.utils.image

import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions.withCrossFade
import com.bumptech.glide.request.RequestOptions

/**
 * 加载图片的统一入口
 */
fun load(init: ImageOptions.() -> Unit) {
    val options = ImageOptions()
    options.init()
    loadInto(options)
}

/**
 * 将图片加载到指定的ImageView中
 */
private fun loadInto(options: ImageOptions) {
    // With no view there is nothing to load into, so the call returns without doing anything.
    val view = options.view ?: return

    // 加载图片并设置基本参数
    val requestBuilder = when {
        // 如果有URL，加载URL图片
        options.url != null -> view.loadUrl(options.url)
        // 否则加载Bitmap图片
        else -> view.loadBitmap(options.bitmap)
    }.transition(withCrossFade())

    // 设置请求选项
    val requestOptions = RequestOptions()
        .placeholder(options.placeholderRes)
        .error(options.errorRes)

    // 设置额外的转换
    options.transformation?.let {
        requestOptions.transform(it)
    }

    // 应用请求选项并加载到视图
    requestBuilder
        .apply(requestOptions)
        .into(view)
}

/** The same entry for callers that name it through ImageLoader. */
object ImageLoader {
    fun load(init: ImageOptions.() -> Unit) = com.lorvilia.cyberframe.utils.image.load(init)
}
