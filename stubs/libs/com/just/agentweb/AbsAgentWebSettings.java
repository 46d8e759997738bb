// Stand-in for AgentWeb 4.x (com.just.agentweb:agentweb), AbsAgentWebSettings: keeps the WebView's settings with
// AgentWeb's base choices (JavaScript and DOM storage on) for a subclass to adjust. Not served by Maven Central here.
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

public abstract class AbsAgentWebSettings implements IAgentWebSettings<WebSettings> {

    private WebSettings webSettings;

    @Override
    public IAgentWebSettings toSetting(WebView webView) {
        webSettings = webView.getSettings();
        // Only these two settings are turned on here, while AgentWeb's own base settings also set
        // cache mode, zoom and other WebSettings options.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        return this;
    }

    @Override
    public WebSettings getWebSettings() {
        return webSettings;
    }

    /** Called once the AgentWeb this configures is built. */
    protected abstract void bindAgentWebSupport(AgentWeb agentWeb);
}
