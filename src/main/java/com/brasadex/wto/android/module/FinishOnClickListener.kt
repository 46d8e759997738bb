/*
 * Closes the given photo viewer activity when the clicked view is tapped.
 */
package com.brasadex.wto.android.module

import android.view.View

class FinishOnClickListener(private val activity: WtoPhotoWatcherActivity) :View.OnClickListener{
  override fun onClick(v: View?) {
    activity.finish()
  }
}
