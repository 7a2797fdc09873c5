package com.velvera.live.networks;

/**
 * The news service: its host and the list path.
 */
public class HttpApi {
    /**
     * Not final, so the host can be reassigned at run time.
     */
    public static String mainURL = "http://127.0.0.1:18080/";
    public static final String news_list = "news/list";
}
