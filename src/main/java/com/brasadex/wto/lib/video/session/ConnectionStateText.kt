/*
 * Maps numeric connection states 0 to 4 to English labels; any other value yields "Unknown".
 */
package com.brasadex.wto.lib.video.session

internal object ConnectionStateText {
  /**
   * 连接状态
   */
  fun stateText(state: Int): String =
      when (state) {
        0 -> "Idle"
        1 -> "Connecting"
        2 -> "Connected"
        3 -> "Reconnecting"
        4 -> "Reconnected"
        else -> "Unknown"
      }
}
