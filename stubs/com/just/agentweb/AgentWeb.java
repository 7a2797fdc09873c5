// Stand-in for AgentWeb (com.just.agentweb, not served by any registry): puts a WebView with a progress bar and an error view into the caller's parent.
package com.just.agentweb;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class AgentWeb {
    private final Activity activity;
    private final FrameLayout parentLayout;
    private final WebView webView;
    private final ProgressBar indicator;
    private final View errorView;
    private final WebViewClient webViewClient;
    private final WebChromeClient webChromeClient;
    private final PermissionInterceptor permissionInterceptor;
    private IAgentWebSettings agentWebSettings;
    private boolean ready;
    private boolean mainFrameError;

    private final IUrlLoader urlLoader = new IUrlLoader() {
        @Override
        public void loadUrl(String url) {
            if (Looper.myLooper() == Looper.getMainLooper()) webView.loadUrl(url);
            else webView.post(() -> webView.loadUrl(url));
        }

        @Override
        public void reload() {
            if (Looper.myLooper() == Looper.getMainLooper()) webView.reload();
            else webView.post(webView::reload);
        }
    };

    private final WebLifeCycle webLifeCycle = new WebLifeCycle() {
        @Override
        public void onResume() {
            webView.onResume();
            webView.resumeTimers();
        }

        @Override
        public void onPause() {
            webView.onPause();
            webView.pauseTimers();
        }

        @Override
        public void onDestroy() {
            webView.stopLoading();
            if (webView.getHandler() != null) webView.getHandler().removeCallbacksAndMessages(null);
            webView.removeAllViews();
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) parent.removeView(webView);
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.clearHistory();
            webView.destroy();
        }
    };

    private final JsInterfaceHolder jsInterfaceHolder = new JsInterfaceHolder() {
        @Override
        public JsInterfaceHolder addJavaObject(String name, Object object) {
            // Any object is added here; AgentWeb first checks that the object has methods
            // annotated with @JavascriptInterface and throws when it has none.
            webView.addJavascriptInterface(object, name);
            return this;
        }
    };

    private AgentWeb(CommonBuilder b) {
        activity = b.activity;
        parentLayout = new FrameLayout(activity);
        if (b.webLayout != null) {
            WebView wv = b.webLayout.getWebView();
            if (wv == null) {
                wv = new WebView(activity);
                b.webLayout.getLayout().addView(wv, -1, -1);
            }
            webView = wv;
            parentLayout.addView(b.webLayout.getLayout(), -1, -1);
        } else {
            webView = new WebView(activity);
            parentLayout.addView(webView, -1, -1);
        }
        indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        indicator.setMax(100);
        indicator.setProgressTintList(ColorStateList.valueOf(0xFF1AAD19));
        indicator.setVisibility(View.GONE);
        int height = (int) (3 * activity.getResources().getDisplayMetrics().density + 0.5f);
        parentLayout.addView(indicator, new FrameLayout.LayoutParams(-1, height));
        errorView = b.errorView;
        // Without a view from setMainFrameErrorView, no error page ever appears here, whereas
        // AgentWeb falls back to its own error layout.
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
            errorView.setClickable(true);
            parentLayout.addView(errorView, -1, -1);
        }
        webViewClient = b.webViewClient != null ? b.webViewClient : new WebViewClient();
        webChromeClient = b.webChromeClient != null ? b.webChromeClient : new WebChromeClient();
        permissionInterceptor = b.permissionInterceptor;
        agentWebSettings = b.agentWebSettings;
        b.parent.addView(parentLayout, b.index, b.layoutParams != null ? b.layoutParams
                : new ViewGroup.LayoutParams(-1, -1));
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    AgentWeb ready() {
        if (ready) return this;
        ready = true;
        if (agentWebSettings == null) {
            agentWebSettings = new AbsAgentWebSettings() {
                @Override
                protected void bindAgentWebSupport(AgentWeb agentWeb) {
                }

                @Override
                public WebListenerManager setDownloader(WebView webView, DownloadListener listener) {
                    return super.setDownloader(webView, listener != null ? listener
                            : DefaultDownloadImpl.create(activity, webView, permissionInterceptor));
                }
            };
        }
        if (agentWebSettings instanceof AbsAgentWebSettings) {
            ((AbsAgentWebSettings) agentWebSettings).bindAgentWeb(this);
        }
        agentWebSettings.toSetting(webView);
        webViewClient.agentWeb = this;
        webChromeClient.agentWeb = this;
        if (agentWebSettings instanceof WebListenerManager) {
            WebListenerManager m = (WebListenerManager) agentWebSettings;
            m.setDownloader(webView, null);
            m.setWebChromeClient(webView, webChromeClient);
            m.setWebViewClient(webView, webViewClient);
        } else {
            webView.setWebChromeClient(webChromeClient);
            webView.setWebViewClient(webViewClient);
        }
        return this;
    }

    AgentWeb go(String url) {
        if (url != null && !url.isEmpty()) urlLoader.loadUrl(url);
        return this;
    }

    /** Goes back in the page history; false when there is nothing to go back to. */
    public boolean back() {
        // Only the page history is checked here; in AgentWeb, back first leaves a full-screen
        // video before going back in history.
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public boolean handleKeyEvent(int keyCode, KeyEvent keyEvent) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    public IUrlLoader getUrlLoader() {
        return urlLoader;
    }

    public WebLifeCycle getWebLifeCycle() {
        return webLifeCycle;
    }

    public IAgentWebSettings getAgentWebSettings() {
        return agentWebSettings;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return jsInterfaceHolder;
    }

    public PermissionInterceptor getPermissionInterceptor() {
        return permissionInterceptor;
    }

    public Activity getActivity() {
        return activity;
    }

    public WebCreator getWebCreator() {
        return new WebCreator() {
            @Override
            public WebView getWebView() {
                return webView;
            }

            @Override
            public FrameLayout getWebParentLayout() {
                return parentLayout;
            }
        };
    }

    void onPageStarted() {
        mainFrameError = false;
    }

    void onMainFrameError() {
        mainFrameError = true;
        if (errorView != null) errorView.setVisibility(View.VISIBLE);
    }

    void onPageFinished() {
        if (errorView != null) errorView.setVisibility(mainFrameError ? View.VISIBLE : View.GONE);
    }

    void onProgress(int progress) {
        indicator.setProgress(progress);
        indicator.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
    }

    public static final class AgentBuilder {
        private final Activity activity;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, int index, ViewGroup.LayoutParams lp) {
            return new IndicatorBuilder(new CommonBuilder(activity, parent, index, lp));
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams lp) {
            return setAgentWebParent(parent, -1, lp);
        }
    }

    public static final class IndicatorBuilder {
        private final CommonBuilder builder;

        IndicatorBuilder(CommonBuilder builder) {
            this.builder = builder;
        }

        public CommonBuilder useDefaultIndicator() {
            return builder;
        }
    }

    public static final class CommonBuilder {
        final Activity activity;
        final ViewGroup parent;
        final int index;
        final ViewGroup.LayoutParams layoutParams;
        IWebLayout webLayout;
        IAgentWebSettings agentWebSettings;
        View errorView;
        DefaultWebClient.OpenOtherPageWays openOtherPageWays = DefaultWebClient.OpenOtherPageWays.DISALLOW;
        WebViewClient webViewClient;
        WebChromeClient webChromeClient;
        PermissionInterceptor permissionInterceptor;

        CommonBuilder(Activity activity, ViewGroup parent, int index, ViewGroup.LayoutParams lp) {
            this.activity = activity;
            this.parent = parent;
            this.index = index;
            this.layoutParams = lp;
        }

        public CommonBuilder setWebLayout(IWebLayout webLayout) {
            this.webLayout = webLayout;
            return this;
        }

        public CommonBuilder setAgentWebWebSettings(IAgentWebSettings settings) {
            this.agentWebSettings = settings;
            return this;
        }

        public CommonBuilder setMainFrameErrorView(View view) {
            this.errorView = view;
            return this;
        }

        /**
         * The value is stored but never read here; in AgentWeb it decides whether a link that
         * would open another app is followed, asked about or refused.
         */
        public CommonBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            this.openOtherPageWays = ways;
            return this;
        }

        public CommonBuilder setWebViewClient(WebViewClient client) {
            this.webViewClient = client;
            return this;
        }

        public CommonBuilder setWebChromeClient(WebChromeClient client) {
            this.webChromeClient = client;
            return this;
        }

        public CommonBuilder setPermissionInterceptor(PermissionInterceptor interceptor) {
            this.permissionInterceptor = interceptor;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }
}
