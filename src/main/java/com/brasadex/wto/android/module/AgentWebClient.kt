/*
 * Supplies the WebView settings for the AgentWeb page in WtoWebViewActivity: after the library's
 * defaults, it enables JavaScript, file access, wide viewport, overview mode and image loading,
 * and binds nothing to AgentWeb.
 */
package com.brasadex.wto.android.module

import android.annotation.SuppressLint
import android.webkit.WebView
import com.just.agentweb.AbsAgentWebSettings
import com.just.agentweb.AgentWeb
import com.just.agentweb.IAgentWebSettings

class AgentWebClient : AbsAgentWebSettings() {

  @SuppressLint("SetJavaScriptEnabled")
  override fun toSetting(webView: WebView): IAgentWebSettings<*> {
    // The defaults run first so the settings below override them.
    super.toSetting(webView)
    val settings = this.getWebSettings()
    this.getWebSettings().blockNetworkImage = false
    this.getWebSettings().setAllowFileAccess(true)
    settings.javaScriptEnabled = true
    settings.useWideViewPort = true
    settings.loadWithOverviewMode = true
    settings.javaScriptCanOpenWindowsAutomatically = true
    settings.loadsImagesAutomatically = true
    return this
  }

  override fun bindAgentWebSupport(web: AgentWeb?) {

  }

}
