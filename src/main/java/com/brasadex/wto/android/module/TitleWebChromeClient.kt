/*
 * Shows each page title the WebView reports as the title of the web activity's toolbar.
 */
package com.brasadex.wto.android.module

import android.webkit.WebView
import com.brasadex.wto.android.R
import com.brasadex.wto.android.widget.WtoToolbar
import com.just.agentweb.WebChromeClient

class TitleWebChromeClient(private val activity: WtoWebViewActivity) : WebChromeClient() {
  override fun onReceivedTitle(view: WebView?, title: String?) {
    super.onReceivedTitle(view, title)
    // A title equal to one of these four document URLs is swapped for a fixed English or Chinese
    // name; any other title is used unchanged.
    val t = when (title) {
      "https://www.portal.example/doc/en/user_agreement.html" -> "Terms of User"
      "https://www.portal.example/doc/ct/user_agreement.html" -> "用戶協議"
      "https://www.portal.example/doc/en/privacy_policy.html" -> "Privacy policy"
      "https://www.portal.example/doc/ct/privacy_policy.html" -> "隱私政策"
      else -> title
    }
    // A null title becomes an empty toolbar title.
    activity.findViewById<WtoToolbar>(R.id.toolbar).title = t ?: ""
  }
}
