package com.velvera.base.net

import com.just.agentweb.AgentWeb

/**
 * Hides the app-download banners and site chrome of known third-party pages shown in the web
 * screens, by injecting CSS rules for the page's host.
 */
object HideElementManager {

    /** host fragment -> CSS selectors hidden on pages whose address contains it */
    private val rules = mapOf(
        "zhibo8.cc" to listOf("header", ".header", ".download", ".open-app", "[class*=download]", "[class*=openapp]"),
        "sina.cn" to listOf(".j_callapp", "[class*=callApp]", ".m-header"),
        "qq.com" to listOf(".openApp", "[class*=open-app]", ".download-bar")
    )

    fun hideElement(agentWeb: AgentWeb?, url: String?) {
        if (agentWeb == null || url == null) return
        // A key matches anywhere in the address, so several hosts can apply at once and their
        // selectors merge into one rule.
        val selectors = rules.filterKeys { url.contains(it) }.values.flatten()
        if (selectors.isEmpty()) return
        val css = selectors.joinToString(",") + "{display:none !important}"
        // The style element is found by id and reused, so calling this again on a page replaces
        // its rules instead of stacking them.
        val js = "(function(){var s=document.getElementById('hide_element_style');" +
                "if(!s){s=document.createElement('style');s.id='hide_element_style';" +
                "(document.head||document.documentElement).appendChild(s);}s.innerHTML=" +
                quote(css) + ";})();"
        agentWeb.webCreator.webView.evaluateJavascript(js, null)
    }

    /**
     * Backslashes are escaped before quotes; the other order would double the backslash added for
     * each quote.
     */
    private fun quote(s: String): String = "'" + s.replace("\\", "\\\\").replace("'", "\\'") + "'"
}
