/*
 * Displays a local file inside the app and picks the viewer from the fileType extra. Listed image
 * extensions go to a zoomable image view and pdf goes to a PDF view. Any other type goes to the
 * TBS reader, which uses the app's tmp directory. If TBS cannot pre-open the type, openExternally
 * sends the file to another app, and a tip label lets the user try that again.
 */
package com.brasadex.wto.android.module

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.FileProvider
import com.brasadex.wto.android.FilePaths
import com.brasadex.wto.android.R
import com.brasadex.wto.android.base.WtoBaseActivity
import com.brasadex.wto.android.widget.WtoToolbar
import com.github.barteksc.pdfviewer.PDFView
import com.github.chrisbanes.photoview.PhotoView
import com.tencent.smtt.sdk.TbsReaderView
import com.lorvilia.cyberframe.utils.image.ImageLoader
import timber.log.Timber
import java.io.File

class WtoReaderActivity : WtoBaseActivity(), TbsReaderView.ReaderCallback {

  companion object {

    /**
     * fileType is matched exactly, so case counts: "JPG" or "webp" fall through to the other
     * viewers.
     */
    private val imageTypes = listOf("jpg", "png", "gif", "jpeg")

    fun launch(context: Context, filePath: String, fileType: String, title:String) {
      Intent(context, WtoReaderActivity::class.java).apply {
        putExtra("filePath", filePath)
        putExtra("fileType", fileType)
        putExtra("title", title)
      }.let {
        context.startActivity(it)
      }
    }
  }

  /**
   * Set only in the TBS branch of onCreate, so onDestroy stops nothing for images or PDFs.
   */
  private var readerView: TbsReaderView? = null

  /**
   * Builds a VIEW intent for the file. On Android N and later the URI comes from this FileProvider
   * authority with read permission granted, because plain file URIs are rejected when shared
   * there. Older versions use a file URI in a new task.
   */
  fun openExternally(filePath:String) {
    val tempFile = File(filePath)

    val intent = Intent()
    intent.action = Intent.ACTION_VIEW
    val data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
      FileProvider.getUriForFile(this, "com.brasadex.wto.android.provider", tempFile)
    } else {
      intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
      Uri.fromFile(tempFile)
    }
    intent.data = data
    intent.putExtra(Intent.EXTRA_STREAM, tempFile)
    try {
      startActivity(intent)
    } catch (e: ActivityNotFoundException) {
      // If no installed app handles the file, the failure is only logged.
      Timber.w(e, "No app can open $filePath")
    }
  }

  override fun onCallBackAction(actionType: Int?, args: Any?, result: Any?) {
    Timber.d("==================+++++====-=-=++$actionType")
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_reader_wto)
    // Missing extras become empty strings, so a missing type reaches the TBS branch with an empty
    // type.
    val path = intent.getStringExtra("filePath") ?: ""
    val fileType = intent.getStringExtra("fileType") ?: ""
    findViewById<WtoToolbar>(R.id.toolbar).setTitle(intent.getStringExtra("title") ?: "")
    if (imageTypes.contains(fileType)) {
     val imgView =  PhotoView(this)
      ImageLoader.load {
        url = path
        view = imgView
      }
      findViewById<FrameLayout>(R.id.container).addView(imgView, ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
      ))
    } else {
      if (fileType == "pdf") {
        // A local PDFView, not the readerView field.
        val readerView = PDFView(this, null)
        val configurator = readerView.fromFile(File(path))
        // Opens at the first page, with swipe, double-tap and annotation rendering enabled.
        configurator.defaultPage(0)
        configurator.enableSwipe(true)
        configurator.enableDoubletap(true)
        configurator.enableAnnotationRendering(true)
        configurator.load()
        findViewById<FrameLayout>(R.id.container).addView(readerView, ViewGroup.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT
        ))
      } else {
        val tmpDir = FilePaths.instance.tmpDir
        val bsReaderTemp = File(tmpDir)
        // mkdir creates only the last directory level, and only success is logged.
        if (!bsReaderTemp.exists()) {
          val mkdir = bsReaderTemp.mkdir()
          if (mkdir) {
            Timber.d("创建文件夹成功")
          }
        }
        val args = Bundle()
        args.putString("filePath", path)
        args.putString("tempPath", tmpDir)
        this.readerView = TbsReaderView(this, this)
        // preOpen reports whether TBS can show this type; a null result counts as unsupported.
        val b = readerView?.preOpen(fileType, false) ?: false
        if (b){
          readerView?.openFile(args)
          findViewById<FrameLayout>(R.id.container).addView(readerView, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
          ))
        } else {
          // An unsupported type is handed straight to another app. The tip stays visible so that a
          // tap repeats the same handoff.
          openExternally(path)
          findViewById<TextView>(R.id.tvTips).visibility = View.VISIBLE
          findViewById<TextView>(R.id.tvTips).setOnClickListener(OpenFileOnClickListener(this,path))
        }
      }
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    readerView?.onStop()
  }
}
