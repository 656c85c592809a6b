/*
 * Calls the bridge methods a page would use and checks their effect on the views, saved files,
 * clipboard and started activities. The last test drives the activity lifecycle and checks that
 * the WebView's shadow saw each step. The field initializer launches a fresh game for every test,
 * so each starts from a just-loaded page with the wait view still in place.
 */
package com.teldevia.zssanguo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixralio.xyttlj.javascript.MyJavaScriptInterface;
import com.ixralio.xyttlj.managers.ResManager;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The page's utility calls and the activity lifecycle reaching the WebView. */
@RunWith(RobolectricTestRunner.class)
public class PageUtilitiesTest {
    private final GameHost host = GameHost.launch();
    private final MyJavaScriptInterface bridge = host.bridge();

    @Test
    public void viewCallsWorkOnTheGameView() {
        bridge.deleteWaitUI();
        // Removing the wait view leaves only the WebView under the root.
        assertEquals(1, host.root().getChildCount());

        bridge.ReloadUrl();
        assertEquals(1, host.web().getReloadInvocations());

        host.webView().setVisibility(View.INVISIBLE);
        // reloadGame makes a hidden WebView visible again.
        bridge.reloadGame();
        assertEquals(View.VISIBLE, host.webView().getVisibility());
    }

    @Test
    public void clearDownFileDeletesTheSavedFiles() throws Exception {
        // One subdirectory holding a file and one top-level file cover both the recursive and the
        // flat delete.
        File dir = new File(ResManager.resPath, "ktx");
        assertTrue(dir.mkdirs());
        assertTrue(new File(dir, "a.ktx").createNewFile());
        assertTrue(new File(ResManager.resPath, "b.js").createNewFile());

        bridge.ClearDownFile();
        // list() still returns an array, so resPath itself is kept, and it is empty.
        assertEquals(0, new File(ResManager.resPath).list().length);
    }

    @Test
    public void appAndGlobalValuesAreAnswered() {
        assertEquals("com.kyyttlj.webgat", bridge.GetPackageName());
        assertEquals("1.0.2_MC", bridge.GetVersionName());
        assertEquals("3", bridge.GetVersionCode());
        assertEquals(1, bridge.GetSlpashTag());
        assertEquals("", bridge.getSDKInfo());
        assertEquals(1, bridge.getSupportVer());

        bridge.checkMemony();
        // The memory figure reaches the page as a script rather than a return value.
        assertTrue(host.lastScript(), host.lastScript().matches("javascript:checkMemonyBack\\(\\d+\\)"));
    }

    @Test
    public void browserAndClipboardGetWhatThePageGives() {
        bridge.openUrlByBro("https://portal.example/news");
        Intent view = shadowOf(host.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://portal.example/news", view.getDataString());

        bridge.copyStrToClipboard("GIFT-2026");
        ClipboardManager clipboard = (ClipboardManager) host.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("GIFT-2026", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void lifecycleReachesTheWebView() {
        host.controller.pause();
        assertTrue(host.web().wasOnPauseCalled());

        // RUNNING_LOW is the lowest level that clears, and the cache is cleared without its disk
        // files.
        host.activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        assertTrue(host.web().wasClearCacheCalled());
        assertFalse(host.web().didClearCacheIncludeDiskFiles());

        host.controller.resume();
        assertTrue(host.web().wasOnResumeCalled());

        // the view is torn down with the activity, so keep its shadow first
        org.robolectric.shadows.ShadowWebView web = host.web();
        host.controller.pause().stop().destroy();
        assertTrue(web.wasDestroyCalled());
    }
}
