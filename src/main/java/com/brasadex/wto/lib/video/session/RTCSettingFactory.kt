/*
 * Builds RTC engine settings with hardware codecs on, except on Huawei devices, where software
 * coding and the front camera are used; all devices get speakerphone routing and no resolution
 * maintenance.
 */
package com.brasadex.wto.lib.video.session

import android.content.Context
import android.os.Build
import com.qiniu.droid.rtc.QNRTCSetting

object RTCSettingFactory {

  fun createSetting(context: Context): QNRTCSetting {
    ScreenSize.getScreenWidth(context)
    ScreenSize.getScreenHeight(context)
    return QNRTCSetting().apply {
      // The manufacturer match ignores case.
      if ("huawei".equals(Build.MANUFACTURER, true)) {
        setCameraID(QNRTCSetting.CAMERA_FACING_ID.FRONT)
        setHWCodecEnabled(false)
            .setMaintainResolution(false)
            .setDefaultAudioRouteToSpeakerphone(true)
      } else {
        setHWCodecEnabled(true)
            .setMaintainResolution(false)
            .setDefaultAudioRouteToSpeakerphone(true)
      }
    }
  }
}
