// Stand-in for AgentWeb (not served by any registry): only the OpenOtherPageWays option the callers set.
package com.just.agentweb;

public final class DefaultWebClient {
    private DefaultWebClient() {
    }

    /** How links to other apps (non-web schemes) are handled; DISALLOW keeps them from opening. */
    public enum OpenOtherPageWays {
        /**
         * Only DISALLOW exists here, while AgentWeb also offers DERECT and ASK.
         */
        DISALLOW
    }
}
