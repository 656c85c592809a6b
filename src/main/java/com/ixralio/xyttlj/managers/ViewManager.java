/*
 * Builds and drives the game's screen. InitView stacks a WebView carrying the JavaScript bridge
 * under a black wait view in a FrameLayout. LoadUrl points the WebView at the index, and
 * deleteWait lifts the wait view once the page is up. The single instance holds these views, so
 * InitView must run before any method that touches webView or rootLayout. ReloadUrl and ResumeView
 * post their work through Global.getMain().runOnUiThread and can be called from any thread; the
 * other methods touch the views directly and belong on the UI thread.
 */
package com.ixralio.xyttlj.managers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.ixralio.xyttlj.Global;
import com.ixralio.xyttlj.javascript.MyJavaScriptInterface;

/**
 * Owns the game's WebView and the wait view laid over it until the page is up.
 */
public class ViewManager {
    //网页调用 Java 的对象名
    public static final String JS_BRIDGE_NAME = "AndroidJs";

    private static ViewManager instance;
    private FrameLayout rootLayout;
    private WebView webView;
    /**
     * Null once deleteWait has removed it, which makes later deleteWait calls do nothing.
     */
    private View waitView;

    public static ViewManager getInstance() {
        if (instance == null) {
            instance = new ViewManager();
        }
        return instance;
    }

    //全屏、常亮，并计算状态栏高度
    public void choiceScreenType() {
        Activity main = Global.getMain();
        main.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        main.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Needs Global.getMain() to be set already, since main is used without a null check.
        Global.culaStatusBarHeight(main.getResources().getDisplayMetrics().density);
    }

    public void InitView(Activity act) {
        rootLayout = new FrameLayout(act);
        webView = new WebView(act);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // DOM storage lets the page keep localStorage data, and media may start without a tap.
        settings.setDomStorageEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        webView.setWebViewClient(new WebViewClient());
        // The page reaches the bridge object as window.AndroidJs, and tests fetch it back by the
        // same name.
        webView.addJavascriptInterface(new MyJavaScriptInterface(), JS_BRIDGE_NAME);
        rootLayout.addView(webView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Because the wait view is added after the WebView, it lies on top and covers the page.
        // The root then has two children, and after deleteWait it has one.
        waitView = new View(act);
        waitView.setBackgroundColor(Color.BLACK);
        rootLayout.addView(waitView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        act.setContentView(rootLayout);
    }

    //加载首页，带时间戳防止缓存
    public void LoadUrl() {
        String url = Global.getResIP() + Global.indexName + HttpManager.getTimeStr();
        Log.d(Global.TAG, "LoadUrl " + url);
        // Unlike ReloadUrl, this is not posted to the UI thread, so callers must already be on it,
        // as GDUtils.forceRefIndex is.
        webView.loadUrl(url);
    }

    public void ReloadUrl() {
        Global.getMain().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Reloads whatever URL is current rather than building a fresh index URL as
                // LoadUrl does.
                webView.reload();
            }
        });
    }

    //恢复游戏视图
    public void ResumeView() {
        Global.getMain().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Makes the view visible before resuming it, then gives it focus so input reaches
                // the page.
                webView.setVisibility(View.VISIBLE);
                onResume();
                webView.requestFocus();
            }
        });
    }

    public void deleteWait() {
        if (waitView != null) {
            rootLayout.removeView(waitView);
            waitView = null;
        }
    }

    public void evaluateJavascript(String sc) {
        // A null callback discards the script's return value. This must run on the UI thread,
        // which is why GDUtils posts its calls.
        webView.evaluateJavascript(sc, null);
    }

    public void openUrlByBro(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets the browser open in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            Global.getMain().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(Global.TAG, "openUrlByBro: no browser for " + url);
        }
    }

    public void onResume() {
        webView.onResume();
        webView.resumeTimers();
    }

    public void onPause() {
        webView.onPause();
        // pauseTimers applies to every WebView in the process, not only this one.
        webView.pauseTimers();
    }

    public void onTrimMemory(int level) {
        // Matches RUNNING_LOW and every higher level, such as UI_HIDDEN and the background levels.
        // The false argument clears the memory cache but keeps the files on disk.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW) {
            webView.clearCache(false);
        }
    }

    public void onDestroy() {
        // The view is taken out of the layout before it is destroyed.
        rootLayout.removeView(webView);
        webView.destroy();
    }
}
