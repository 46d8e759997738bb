/*
 * Adapts Glide to Matisse's ImageEngine so the picker can draw full images, GIFs and grid
 * thumbnails. Each method skips the load when the context or view is null. Full-size loads are
 * bounded to the given width and height, fit inside the view and run at high priority. Thumbnails
 * are cropped to a square with the resize edge and show the placeholder until they are ready.
 */
package me.lorvilia.lib.photo.picker

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.zhihu.matisse.engine.ImageEngine

/**
 * Glide环境
 */
class GlideImageEngine : ImageEngine {

    /**
     * Loads as a GIF so the animation plays in the view.
     */
    override fun loadGifImage(context: Context?, width: Int, height: Int, imageView: ImageView?, uri: Uri?) {
        if (context != null && imageView != null) {
            Glide.with(context)
                    .asGif()
                    .load(uri)
                    .apply(RequestOptions().override(width, height).priority(Priority.HIGH).fitCenter())
                    .into(imageView)
        }
    }

    override fun loadImage(context: Context?, width: Int, height: Int, imageView: ImageView?, uri: Uri?) {
        if (context != null && imageView != null) {
            Glide.with(context)
                    .asBitmap()
                    .load(uri)
                    .apply(RequestOptions().override(width, height).priority(Priority.HIGH).fitCenter())
                    .into(imageView)
        }
    }

    /**
     * override(resize, resize) with centerCrop fills, for example, a 200 by 200 cell and trims the
     * longer side.
     */
    override fun loadThumbnail(context: Context?, resize: Int,
                   placeholder: Drawable?, imageView: ImageView?, uri: Uri?) {
        if (context != null && imageView != null) {
            Glide.with(context)
                    .asBitmap()
                    .load(uri)
                    .apply(RequestOptions().override(resize, resize).placeholder(placeholder).centerCrop())
                    .into(imageView)
        }
    }

    /**
     * GIF cells are decoded as a still bitmap, so the grid shows one frame with the same crop and
     * placeholder.
     */
    override fun loadGifThumbnail(context: Context?, resize: Int,
                   placeholder: Drawable?, imageView: ImageView?, uri: Uri?) {
        if (context != null && imageView != null) {
            Glide.with(context)
                    .asBitmap()
                    .load(uri)
                    .apply(RequestOptions().override(resize, resize).placeholder(placeholder).centerCrop())
                    .into(imageView)
        }
    }
}
