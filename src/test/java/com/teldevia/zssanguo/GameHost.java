/*
 * Test helper that launches MainActivity through Robolectric and gives tests the game's views and
 * bridge. The accessors walk the tree InitView builds: content holds the FrameLayout root, whose
 * first child is the WebView, so they depend on that order. The bridge is fetched back from the
 * WebView's shadow by the name ViewManager registered it under.
 */
package com.teldevia.zssanguo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ixralio.xyttlj.javascript.MyJavaScriptInterface;
import com.ixralio.xyttlj.managers.ViewManager;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

/**
 * The host's part in tests: launches MainActivity as Android would and reaches its WebView and the
 * bridge object the page calls.
 */
public final class GameHost {
    public final ActivityController<MainActivity> controller;
    public final MainActivity activity;

    private GameHost() {
        // setup drives create, start and resume like a normal launch, and the idle then runs any
        // work those steps posted.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static GameHost launch() {
        return new GameHost();
    }

    public ViewGroup root() {
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    public WebView webView() {
        return (WebView) root().getChildAt(0);
    }

    public ShadowWebView web() {
        return shadowOf(webView());
    }

    public MyJavaScriptInterface bridge() {
        return (MyJavaScriptInterface) web().getJavascriptInterface(ViewManager.JS_BRIDGE_NAME);
    }

    public String lastScript() {
        return web().getLastEvaluatedJavascript();
    }

    /** Runs the main looper, letting background threads work, until the condition holds. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // A fixed ten-second limit turns a condition that never holds into a failure instead of a
        // hang.
        long end = System.nanoTime() + Duration.ofSeconds(10).toNanos();
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out");
            }
            // The sleep gives real background threads time to work, and the idle then runs
            // whatever they posted to the main looper.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
