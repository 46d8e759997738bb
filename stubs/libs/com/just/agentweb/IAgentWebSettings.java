// Stand-in for AgentWeb 4.x (com.just.agentweb:agentweb), IAgentWebSettings: configures the WebView's settings.
// Not served by Maven Central here.
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

public interface IAgentWebSettings<T extends WebSettings> {
    IAgentWebSettings toSetting(WebView webView);

    T getWebSettings();
}
