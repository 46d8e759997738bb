/*
 * On click, passes the stored file path to the reader activity's openExternally.
 */
package com.brasadex.wto.android.module

import android.view.View

class OpenFileOnClickListener(private val activity: WtoReaderActivity,private val filePath:String) : View.OnClickListener {
  override fun onClick(v: View?) {
    activity.openExternally(filePath)
  }
}
