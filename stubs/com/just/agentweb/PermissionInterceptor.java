// Stand-in for AgentWeb (not served by any registry): asked before the web layer uses a permission; true stops the action.
package com.just.agentweb;

public interface PermissionInterceptor {
    boolean intercept(String url, String[] permissions, String action);
}
