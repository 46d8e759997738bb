/*
 * Runs the scanning library's capture screen unchanged, except that the front light mode is set to
 * off after setup.
 */
package com.brasadex.wto.android.module

import android.os.Bundle
import com.king.zxing.CaptureActivity
import com.king.zxing.camera.FrontLightMode

class WtoCaptureActivity : CaptureActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    getCaptureHelper().frontLightMode(FrontLightMode.OFF)
  }
}
