// Stand-in for AgentWeb 4.x (com.just.agentweb:agentweb), PreAgentWeb: a built AgentWeb not yet loading a page.
// Not served by Maven Central here.
package com.just.agentweb;

public class PreAgentWeb {

    private final AgentWeb agentWeb;
    private boolean ready;

    PreAgentWeb(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }

    public PreAgentWeb ready() {
        if (!ready) {
            agentWeb.ready();
            ready = true;
        }
        return this;
    }

    public AgentWeb go(String url) {
        ready();
        agentWeb.getWebView().loadUrl(url);
        return agentWeb;
    }
}
