/*
 * Hosts a web page in an AgentWeb-backed WebView, optionally with a title bar, and lets the page's
 * JavaScript drive native navigation. The static start methods pack url and showTitle into the
 * intent, and onCreate reads them back. onCreate then builds the AgentWeb with a custom error
 * view, client callbacks and a progress-driven loading overlay, loads the url and registers a
 * bridge object. Page lifecycle callbacks and a shared Handler toggle loadingView and mProgressBar
 * and call the hideElements hook. Back presses, keys and the title bar's back arrow go to web
 * history first and close the activity only when it cannot go back.
 */
package com.solrenor.lib.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import app.res.R;
import app.res.ResourceIds;
import app.im.AppContext;
import app.im.ImApi;
import app.upload.GsonProvider;
import app.media.MessageFactory;
import app.chat.facade.ChatUtils;

import com.just.agentweb.WebChromeClient;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;

import com.solrenor.im.IMApp;
import com.solrenor.im.chat.ChatActivity;
import com.solrenor.im.conversion.MessageFragment;
import com.solrenor.im.login.LoginActivity;
import com.solrenor.im.mine.UserSettingActivity;
import com.solrenor.lib.data.UserData;
import com.solrenor.lib.entity.Message;
import com.solrenor.lib.entity.User;
import com.solrenor.lib.entity.WebData;
import com.solrenor.lib.event.GoMainEvent;
import com.solrenor.lib.event.RemovePlayEvent;
import com.velvera.base.widget.AgentWebSettings;
import com.velvera.base.widget.WebRootView;
import com.velvera.base.activity.BaseTitleBarActivity;
import com.velvera.base.activity.SslErrorWebViewClient;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WebActivity extends BaseTitleBarActivity {

    /**
     * Reassigned in each onCreate, so with several pages open it refers to the last one created.
     */
    public static WebActivity webActivity;

    public AgentWeb agentWeb;
    public View loadingView;
    public ProgressBar mProgressBar;

    /**
     * Created while the activity is constructed on the main thread, so posted runnables may touch
     * views; onPageStarted and onDestroy clear every pending runnable it holds.
     */
    public Handler handler = new Handler();


    /**
     * 启动activity 默认不显示标题
     * @param url
     */
    public static void start(Context context, String url) {
        // Delegates with showTitle false, so onCreate hides the title bar.
        start(context, url, false);
    }


    /**
     * 启动activity
     * @param url
     * @param showTitle 是否显示标题栏
     */
    public static void start(Context context, String url, boolean showTitle) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("showTitle", showTitle);
        // Required when context is not an Activity, such as the application context, since
        // startActivity from such a context otherwise throws; the flag is also added for Activity
        // callers.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // Back arrow: navigate back inside the page first, close only when there is no history
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Closes the activity only when agentWeb.back() returns false, meaning it did not
            // navigate back; agentWeb must already have been built by onCreate.
            if (!agentWeb.back()) {
                exit(v);
            }
        }
    };

    public View emptyView;

    public View getEmptyView() {
        // Inflated once and cached, so AgentWeb gets the same instance as its main-frame error
        // view each time.
        if (null == emptyView) {
            emptyView = LayoutInflater.from(this).inflate(R.layout.layout_fr_no_data_refresh, null);
            emptyView.findViewById(ResourceIds.iv_empty).setVisibility(View.VISIBLE);
            ((TextView)emptyView.findViewById(ResourceIds.tv_tip)).setText(R.string.tip_webview_error);
            // Tapping refresh reloads the current page through AgentWeb's loader, which works only
            // after onCreate has created agentWeb.
            emptyView.findViewById(ResourceIds.rrl_refresh).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebActivity.this.refresh(v);
                }
            });
        }

        return emptyView;
    }

    private void refresh(View v) {
        refresh();
    }

    private void refresh() {
        agentWeb.getUrlLoader().reload();
    }

    @Override
    public void onTitleBarCreated(View titleBarLayout) {
        super.onTitleBarCreated(titleBarLayout);
        // Replaces the base back-arrow behaviour with listener, so the arrow steps back through
        // web history before closing.
        titleBar.getIvBack().setOnClickListener(listener);
    }

    public void exit(View view){
        finish();
    }

    /**
     * Hook called when a page becomes visible or has finished loading.
     */
    @CallSuper
    public void hideElements(String turl) {
    }

    // Only tbopen:// links are handed over to an installed app
    private boolean startTaoBao(String url) {
        // Null or empty URLs are never intercepted.
        if(TextUtils.isEmpty(url)) {
            return false;
        }
        System.out.println(url);
        if(url.startsWith("tbopen://")) {
            // Returns true only if an app actually took the link; otherwise the WebView handles it
            // as usual.
            return lookup(url);
        }
        return false;
    }


    private boolean lookup(String url){
        try {
            PackageManager packageManager = getPackageManager();
            // URI_INTENT_SCHEME parses the URL as an intent URI; malformed input throws and lands
            // in the catch below, which gives false.
            Intent action = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            // MATCH_DEFAULT_ONLY limits the check to activities that accept implicit intents; if
            // none matches, nothing starts and the WebView keeps the URL.
            if (packageManager.resolveActivity(action, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                startActivity(action);
                return true;
            }
        }catch(Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the overlay is hidden as soon as loading completes; a value such as 45 only
            // moves the bar to 45 and leaves the overlay shown.
            if(newProgress==100){
                mProgressBar.setProgress(100);
                loadingView.setVisibility(View.GONE);
            }else{
                mProgressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // showTitle is read when the callback runs, so the value set in onCreate applies even
            // though this client is created during construction.
            if(showTitle){
                setTitle(title);
            }
        }
    };

    /**
     * 是否显示标题栏
     */
    private boolean showTitle;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fr_webview);

        webActivity = this;

        // Paired with removeWebActivity in onDestroy, so the app-level registry drops this page
        // when it is destroyed.
        IMApp.INSTANCE.pushWebActivity(this);

        showTitle = getIntent().getBooleanExtra("showTitle", false);

        WebRootView rootView = findViewById(ResourceIds.container);

        loadingView=findViewById(ResourceIds.loading);

        mProgressBar = findViewById(ResourceIds.progress_bar);

        // The overlay starts visible and stays until progress reaches 100 or the delayed runnable
        // after onPageFinished hides it.
        loadingView.setVisibility(View.VISIBLE);

        AgentWeb.CommonBuilder webBuilder = AgentWeb.with(this)
                .setAgentWebParent(rootView, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
                        FrameLayout.LayoutParams.FILL_PARENT))
                .useDefaultIndicator();

        AgentWebSettings agentWebSettings = new AgentWebSettings(this);

        webBuilder.setAgentWebWebSettings(agentWebSettings);

        webBuilder.setMainFrameErrorView(getEmptyView());

        webBuilder.setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW);

        // Both shouldOverrideUrlLoading variants route through startTaoBao; returning true stops
        // the WebView from loading a URL an app has taken, and otherwise SslErrorWebViewClient
        // decides. The string variant serves devices below API 21.
        webBuilder.setWebViewClient(new SslErrorWebViewClient(){

            @RequiresApi(api = 21)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url=request.getUrl().toString();
                if(startTaoBao(url)) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if(startTaoBao(url)) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
                // hideElements runs here, again in onPageFinished and once more 200 ms later, so
                // it may run three times per page and must tolerate repeats.
                hideElements(url);
            }

            @Override
            public void onPageFinished(WebView view, final String turl) {
                super.onPageFinished(view, turl);
                hideElements(turl);
                // The delayed pass repeats hideElements and forces the overlay off and the bar to
                // full, even if progress never reported 100.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideElements(turl);
                        loadingView.setVisibility(View.GONE);
                        mProgressBar.setProgress(100);
                    }
                }, 200L);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Drops any pending delayed runnable from a previous page, so it cannot hide the
                // overlay of the page now loading.
                handler.removeCallbacksAndMessages(null);
                loadingView.setVisibility(View.VISIBLE);
                mProgressBar.setProgress(0);
            }
        });
        webBuilder.setWebChromeClient(webChromeClient);
        // Every later use of agentWeb depends on this line having run.
        agentWeb = webBuilder.createAgentWeb().get();
        String url=getIntent().getStringExtra("url");
        // With no url extra nothing loads, and the overlay stays visible.
        if(!TextUtils.isEmpty(url)) {
            agentWeb.getUrlLoader().loadUrl(url);
        }
        if(showTitle){
            getTitleBar().show();
        }else{
            getTitleBar().hide();
        }
        // Lets page media start playing without a user tap.
        agentWeb.getAgentWebSettings().getWebSettings().setMediaPlaybackRequiresUserGesture(false);
        // The bridge is exposed to page JavaScript under the name android, and each callback below
        // maps one page request to a native action.
        agentWeb.getJsInterfaceHolder().addJavaObject("android", new WebAndroidInterface(agentWeb, this, new WebJsInterfaceCallback() {
            @Override
            public void toBack() {
                finish();
            }

            @Override
            public void toLogin() {
                LoginActivity.Companion.start(getBaseContext(), false);
            }

            @Override
            public void toEditInfo() {
                UserSettingActivity.Companion.start(getBaseContext());
            }

            @Override
            public void toMessage() {
                MessageFragment.Companion.start(getBaseContext());
            }

            @Override
            public void toHome() {
                // Closes this page first, then posts GoMainEvent to whichever subscriber handles
                // it.
                finish();
                EventBus.getDefault().post(new GoMainEvent(0, 0));
            }

            @Override
            public void toWeb(String url, String showTitle) {
                // Opens a new page through the two-argument start, so its title bar is hidden; the
                // NEW_TASK flag added there allows starting from the base context.
                WebActivity.start(getBaseContext(), url);
            }

            @Override
            public void toBrowser(String url) {
                ChatUtils.openLink(getBaseContext(), url);
            }

            @Override
            public void toChat(String text) {
                try {
                    // Parse errors and any later failure are caught below and only logged, so a
                    // bad payload opens nothing.
                    WebData webData = GsonProvider.getGson().fromJson(text, WebData.class);
                    if(null!=webData) {
                        // The chat key combines the page's uid with the signed-in user's uid
                        // through AppContext.packIds.
                        long chatKey = AppContext.packIds(webData.getUid(), UserData.INSTANCE.getUid());
                        User user = ImApi.getInstance().getUser(webData.getUid());
                        // Falls back to an empty nickname when ImApi has no user for that uid.
                        String nickname = "";
                        if(user != null){
                            nickname = user.getNickName();
                        }

                        List<String> messages = webData.getMessage();
                        if(null!=messages&&messages.size()!=0){
                            for(String message:messages){
                                Message msg = MessageFactory.createFromString(message);
                                msg.setChatkey(chatKey);
                                ImApi.getInstance().deleteMessage(msg);
                            }
                        }

                        ChatActivity.Companion.chat(getBaseContext(), chatKey, nickname, false, true);

                    }

                }catch(Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void toRemotePlay(String url) {
                RemovePlayEvent event = new RemovePlayEvent();
                event.setLiveUrl(url);
                // The event carries this activity as its context, so subscribers get an Activity
                // rather than the base context.
                event.setContext(WebActivity.this);
                EventBus.getDefault().post(event);
            }
        }));

    }

    @Override
    public void onDestroy() {
        // Cancels the delayed runnable before AgentWeb tears down its WebView, so the runnable
        // cannot touch views after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        agentWeb.getWebLifeCycle().onDestroy();
        IMApp.INSTANCE.removeWebActivity(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Hardware back follows the same rule as the title-bar arrow.
        if (!agentWeb.back()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb consumes the keys it handles; all others fall through to the activity.
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
