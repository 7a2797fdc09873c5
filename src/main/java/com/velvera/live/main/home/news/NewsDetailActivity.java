/*
 * Shows one news article in a WebView. A caller puts id, title and HTML content into an Intent
 * through start, and onCreate reads them back through lazy getters, titles the screen, configures
 * the WebView and renders the HTML directly. Two callbacks, one when load progress reaches 100 and
 * one when the page finishes, each run the same script that stretches every img element to the
 * view's width, so images fit whichever callback fires.
 */
package com.velvera.live.main.home.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.live.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class NewsDetailActivity extends BaseStatefulActivity<NewsDetailViewModel> {

    public static final Companion Companion = new Companion();
    /**
     * Each extra is read from the launching Intent on first access and then cached; the keys must
     * match those written in Companion.start, or the getter returns null.
     */
    public final Lazy idLazy = LazyKt.lazy(new Function0<String>() {
        public final String invoke() {
            return NewsDetailActivity.this.getIntent().getStringExtra("id");
        }
    });
    public final Lazy titleLazy = LazyKt.lazy(new Function0<String>() {
        public final String invoke() {
            return NewsDetailActivity.this.getIntent().getStringExtra("title");
        }
    });
    public final Lazy contentLazy = LazyKt.lazy(new Function0<String>() {
        public final String invoke() {
            return NewsDetailActivity.this.getIntent().getStringExtra("content");
        }
    });

    private final String getId() {
        Lazy lazy = this.idLazy;
        return (String) lazy.getValue();
    }

    private final String getTitleText() {
        Lazy lazy = this.titleLazy;
        return (String) lazy.getValue();
    }

    private final String getContent() {
        Lazy lazy = this.contentLazy;
        return (String) lazy.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        setTitle(getTitleText());
        WebView webView = (WebView) findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        // JavaScript must be on for the image-resizing script run by the callbacks below; overview
        // mode with wide viewport off lays the page out at the WebView's own width, and zoom is
        // turned off.
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(false);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setSupportZoom(false);


        WebView webView2 = (WebView) findViewById(R.id.webView);
        WebSettings settings2 = webView2.getSettings();
        settings2.setJavaScriptEnabled(true);

        WebView webView3 = (WebView) findViewById(R.id.webView);
        webView3.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                // Progress runs from 0 to 100, so the script runs only once loading reports
                // complete; onPageFinished runs the same script as well, and setting the width
                // twice has the same effect as setting it once.
                if (progress == 100) {
                    ((WebView) NewsDetailActivity.this.findViewById(R.id.webView)).evaluateJavascript("javascript:document.querySelectorAll('img').forEach(img=>{img.style.width='100%'})", null);
                }
            }
        });
        WebView webView4 = (WebView) findViewById(R.id.webView);
        webView4.setWebViewClient(new WebViewClient() {

            /**
             * webview加载完成后给img标签添加这个属性style="width:100%"
             */
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                ((WebView) NewsDetailActivity.this.findViewById(R.id.webView)).evaluateJavascript("javascript:document.querySelectorAll('img').forEach(img=>{img.style.width='100%'})", null);

            }
        });

        ((WebView) findViewById(R.id.webView)).loadDataWithBaseURL(null, getContent(), "text/html", "UTF-8", null);
    }

    /**
     * Static entry point that forwards to the Companion, so Java callers can write
     * NewsDetailActivity.start(...).
     */
    public static void start(Context context, String id, String title, String content) {
        Companion.start(context, id, title, content);
    }

    public static final class Companion {

        public final void start(Context context, String id, String title, String content) {
            // With a null context nothing is started and no error is raised; otherwise the three
            // values are stored under the keys the lazy getters read.
            if (context != null) {
                Intent intent = new Intent(context, NewsDetailActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("title", title);
                intent.putExtra("content", content);
                context.startActivity(intent);
            }
        }

        public Companion() {
        }
    }
}
