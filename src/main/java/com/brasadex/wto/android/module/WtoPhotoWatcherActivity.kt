/*
 * Shows one image, whose URL comes from the launch intent, in a zoomable view, and closes the
 * screen when the image is tapped. launch stores the URL under the key "url", and onCreate reads
 * it back from there.
 */
package com.brasadex.wto.android.module

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.brasadex.wto.android.R
import com.github.chrisbanes.photoview.PhotoView
import com.github.chrisbanes.photoview.PhotoViewAttacher
import com.lorvilia.cyberframe.base.BaseActivity
import com.lorvilia.cyberframe.utils.image.loadUrl

class WtoPhotoWatcherActivity : BaseActivity() {

  companion object {

    fun launch(context: Context, url: String) {
      Intent(context, WtoPhotoWatcherActivity::class.java).apply {
        putExtra("url", url)
      }.let {
        context.startActivity(it)
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_photo_watcher_wto)
    val attacher = PhotoViewAttacher(findViewById<PhotoView>(R.id.photoView))
    // A missing extra passes a null URL to loadUrl.
    findViewById<PhotoView>(R.id.photoView).loadUrl(intent.getStringExtra("url")).into(findViewById<PhotoView>(R.id.photoView))
    // Refreshes the attacher's zoom state once loading has started.
    attacher.update()

    // The tap listener goes on the attacher, which finishes the activity through
    // FinishOnClickListener.
    attacher.setOnClickListener(FinishOnClickListener(this))
  }
}
