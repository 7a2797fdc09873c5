package com.velvera.base.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.blankj.utilcode.util.SizeUtils;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;

import com.velvera.base.R;
import com.velvera.base.net.HideElementManager;
import com.velvera.base.widget.AgentWebSettings;
import com.velvera.base.widget.RefreshableWebLayout;
import com.velvera.base.widget.WebRootView;

public class WebViewActivity extends BaseTitleBarActivity {

    /**
     * Carries only the delayed overlay-hide runnable posted in onPageFinished;
     * removeCallbacksAndMessages(null) drops every pending one at once.
     */
    public Handler handler = new Handler();
    public View loadingView;
    public RefreshableWebLayout webLayout;
    public View emptyView;
    public AgentWeb agentWeb;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * Built on first call and reused afterwards; AgentWeb shows it as the main-frame error view,
     * and its refresh area reloads the current page through refresh.
     */
    public View getEmptyView() {
        if (emptyView == null) {
            emptyView = LayoutInflater.from(this).inflate(R.layout.layout_no_data_refresh, null);
            emptyView.findViewById(R.id.iv_empty).setVisibility(View.VISIBLE);
            ((TextView) emptyView.findViewById(R.id.tv_tip)).setText(R.string.tip_webview_error);
            emptyView.findViewById(R.id.rrl_refresh).setOnClickListener(this::refresh);
        }
        return emptyView;
    }

    private void refresh(View view) {
        refresh();
    }

    /**
     * Reloads through agentWeb, so it must not run before onCreate has assigned it.
     */
    private void refresh() {
        agentWeb.getUrlLoader().reload();
    }

    /**
     * The swipe gesture of the wrapped layout also calls refresh, so the error view's button and
     * pull-to-refresh both reload the same page.
     */
    public RefreshableWebLayout getWebLayout() {
        if (webLayout == null) {
            webLayout = new RefreshableWebLayout(this);
            webLayout.getLayout().setOnRefreshListener(this::refresh);
        }
        return webLayout;
    }

    @Override
    public void onBackPressed() {
        // agentWeb.back() returns true when the web view had history to step back through; only
        // when it has none does the activity handle back itself and close.
        if (!agentWeb.back()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb gets the key first, for example back for page history; the activity's default
        // handling runs only when it returns false.
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        WebRootView rootView = findViewById(R.id.container);
        loadingView = findViewById(R.id.loading);
        // The web view is added as child 0 of the container and fills it; the getters below run
        // here, so webLayout and emptyView exist before any page event reads them.
        AgentWeb.CommonBuilder builder = AgentWeb.with(this)
                .setAgentWebParent(rootView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator();
        builder.setWebLayout(getWebLayout());
        builder.setAgentWebWebSettings(new AgentWebSettings(this));
        builder.setMainFrameErrorView(getEmptyView());
        builder.setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW);
        builder.setWebViewClient(new SslErrorWebViewClient() {

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                // A new page cancels any hide still pending from the previous page; otherwise that
                // runnable could hide the overlay while this page is still loading.
                handler.removeCallbacksAndMessages(null);
                loadingView.setVisibility(View.VISIBLE);
                FrameLayout.LayoutParams params;
                // Pages at this address get a taller loading bar (56 against 40, passed through
                // SizeUtils.dp2px) so it covers a larger area at the top.
                if (s != null && s.contains("m.zhibo8.cc/news/web")) {
                    params = (FrameLayout.LayoutParams) loadingView.getLayoutParams();
                    params.height = SizeUtils.dp2px(56.0F);
                } else {
                    params = (FrameLayout.LayoutParams) loadingView.getLayoutParams();
                    params.height = SizeUtils.dp2px(40.0F);
                }
                // setLayoutParams is needed to apply the new height; editing the params object
                // alone does not request a new layout.
                loadingView.setLayoutParams(params);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // Ends the refresh spinner whether or not the load was started by a swipe.
                if (webLayout != null)
                    webLayout.getLayout().setRefreshing(false);
                // Elements are hidden three times: on commit, on finish, and again 200 ms after
                // finish. The delayed run also reaches elements that appear after onPageFinished,
                // before the overlay goes away.
                hideElements(url);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideElements(url);
                        loadingView.setVisibility(View.GONE);
                    }
                }, 200);
            }

            @Override
            public void onPageCommitVisible(WebView webView, String s) {
                super.onPageCommitVisible(webView, s);
                hideElements(s);
            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The request-based overload is used from API 21 and the string-based one below on
                // older versions. Both route through startTaoBao and return true, which stops the
                // view loading a link once an app has taken it.
                String url = request.getUrl().toString();
                if (startTaoBao(url)) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                if (startTaoBao(s)) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(webView, s);
            }
        });
        builder.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                setTitle(s);
            }
        });
        agentWeb = builder
                .createAgentWeb()
                .get();
        // A missing or empty extra leaves the view blank, because nothing is loaded.
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            agentWeb.getUrlLoader().loadUrl(url);
        }
    }

    private boolean startTaoBao(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        System.out.println(url);
        if (url.startsWith("tbopen://")) {
            return lookup(url);
        }
        return false;
    }

    private boolean lookup(String url) {
        try {
            PackageManager packageManager = getPackageManager();
            // URI_INTENT_SCHEME parses the string as an intent URI; a malformed one throws, is
            // caught below, and the method returns false.
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            // a page must not pick the component that gets started
            intent.setComponent(null);
            // The selector is cleared as well, because a selector intent would otherwise choose
            // the target in place of the main intent.
            intent.setSelector(null);
            if (packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) { // 防止没有安装的情况
                startActivity(intent);
                return true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Called from three client callbacks with the page URL; an override must call super so
     * HideElementManager still runs on agentWeb.
     */
    @CallSuper
    public void hideElements(String url) {
        HideElementManager.INSTANCE.hideElement(agentWeb, url);
    }


    @Override
    public void onDestroy() {
        // Drops the pending hide runnable so it cannot touch loadingView after destruction, then
        // lets AgentWeb tear down its web view before the superclass finishes.
        handler.removeCallbacksAndMessages(null);
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    @Override
    public void onTitleBarCreated(View titleBar) {
        super.onTitleBarCreated(titleBar);
        // The title-bar back arrow finishes the activity at once and skips the page-history step
        // that onBackPressed takes.
        this.titleBar.getIvBack().setOnClickListener(this::exit);
    }

    private void exit(View view) {
        finish();
    }
}
