/*
 * Loads the URL from the launch intent in an AgentWeb view that fills the container. Settings come
 * from AgentWebClient and toolbar titles from TitleWebChromeClient. Pause, resume and destroy are
 * passed on to the AgentWeb lifecycle.
 */
package com.brasadex.wto.android.module

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import com.brasadex.wto.android.R
import com.just.agentweb.AgentWeb
import com.lorvilia.cyberframe.base.BaseActivity

class WtoWebViewActivity : BaseActivity() {

  companion object {

    fun start(context: Context, url: String) {
      Intent(context, WtoWebViewActivity::class.java).apply {
        putExtra("url", url)
      }.let {
        context.startActivity(it)
      }
    }
  }

  private var agentWeb: AgentWeb? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.agent_web_wto)
    val builder = AgentWeb.with(this)
      .setAgentWebParent(
        findViewById<FrameLayout>(R.id.container),
        FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
      )
      .useDefaultIndicator(R.color.colorPrimary)
    // Settings and the chrome client must be set on the builder before createAgentWeb builds the
    // view.
    builder.setAgentWebWebSettings(AgentWebClient())
    builder.setWebChromeClient(TitleWebChromeClient(this))
    val ready = builder
      .createAgentWeb()
    ready.ready()
    // go returns the AgentWeb instance kept for the lifecycle calls; a missing url extra loads an
    // empty string.
    agentWeb = ready
      .go(intent.getStringExtra("url") ?: "")
  }

  override fun onPause() {
    agentWeb?.getWebLifeCycle()?.onPause()
    super.onPause()
  }

  override fun onResume() {
    agentWeb?.getWebLifeCycle()?.onResume()
    super.onResume()
  }

  override fun onDestroy() {
    agentWeb?.getWebLifeCycle()?.onDestroy()
    super.onDestroy()
  }
}
