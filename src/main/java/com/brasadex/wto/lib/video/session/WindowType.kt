/*
 * Three window kinds: a sub video window, plus host camera and host screen windows.
 */
package com.brasadex.wto.lib.video.session

/**
 * Window 窗口类型
 */
internal enum class WindowType {
  VIDEO_SUB,

  VIDEO_HOST_CAMERA,

  VIDEO_HOST_SCREEN
}
