// Stand-in for AgentWeb (not served by any registry): the created AgentWeb before it is configured (ready) and loaded (go).
package com.just.agentweb;

public class PreAgentWeb {
    private final AgentWeb agentWeb;

    PreAgentWeb(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }

    public PreAgentWeb ready() {
        agentWeb.ready();
        return this;
    }

    public AgentWeb get() {
        return agentWeb.ready();
    }

    public AgentWeb go(String url) {
        return agentWeb.ready().go(url);
    }
}
