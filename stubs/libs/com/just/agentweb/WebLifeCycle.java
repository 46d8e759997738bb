// Stand-in for AgentWeb 4.x (com.just.agentweb:agentweb), WebLifeCycle: passes the screen's lifecycle to the
// WebView. Not served by Maven Central here.
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

public class WebLifeCycle {

    private final WebView webView;

    WebLifeCycle(WebView webView) {
        this.webView = webView;
    }

    public void onResume() {
        // Only this WebView is paused and resumed here, while AgentWeb's version also calls
        // pauseTimers and resumeTimers, which affect the JavaScript timers of every WebView.
        webView.onResume();
    }

    public void onPause() {
        webView.onPause();
    }

    public void onDestroy() {
        webView.stopLoading();
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.destroy();
    }
}
