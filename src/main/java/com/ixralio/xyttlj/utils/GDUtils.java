/*
 * Answers the page's device and app queries and carries out its small UI requests. Values go back
 * as return values or, for memory, as a script run in the WebView. Clipboard and WebView work is
 * posted through Global.getMain().runOnUiThread, so these methods can be called from any thread.
 */
package com.ixralio.xyttlj.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.ixralio.xyttlj.Global;
import com.ixralio.xyttlj.managers.ViewManager;

/**
 * Device and app helpers for the page and for Global. All but checkUseView need Global.getMain().
 */
public class GDUtils {

    /**
     * Runs before Global.setMain, so it reads only the device, not the activity.
     */
    public static void checkUseView() {
        Global.androidsdkv = Build.VERSION.SDK_INT;
        Log.d(Global.TAG, "checkUseView androidsdkv=" + Global.androidsdkv);
    }

    /**
     * 可用内存，单位 MB
     */
    public static long CanUseMem() {
        ActivityManager am = (ActivityManager) Global.getMain().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        // Converts bytes to MB with two truncating integer divisions: 1,610,612,736 bytes gives
        // 1536.
        return info.availMem / 1024 / 1024;
    }

    public static String GetPackageName() {
        return Global.getMain().getPackageName();
    }

    public static String GetVersionName() {
        PackageInfo info = getPackageInfo();
        // If the package lookup fails, the page gets an empty string instead of null.
        return info == null ? "" : info.versionName;
    }

    public static String GetVersionCode() {
        PackageInfo info = getPackageInfo();
        // The int version code is returned as text; the tests expect "3" for this app.
        return info == null ? "" : String.valueOf(info.versionCode);
    }

    private static PackageInfo getPackageInfo() {
        Activity main = Global.getMain();
        try {
            // Flag 0 asks only for the basic package record. The catch is there because the
            // checked NameNotFoundException must be handled, and in that case null is returned.
            return main.getPackageManager().getPackageInfo(main.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 把可用内存发给网页
     */
    public static void sendCanUseMemory() {
        // The number is spliced into a call to the page's function, giving for example
        // javascript:checkMemonyBack(1536).
        final String sc = "javascript:checkMemonyBack(" + CanUseMem() + ")";
        Log.d(Global.TAG, sc);
        // evaluateJavascript must run on the UI thread, hence the post.
        Global.getMain().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewManager.getInstance().evaluateJavascript(sc);
            }
        });
    }

    public static void copyStrToClipboard(final String val) {
        final Activity main = Global.getMain();
        main.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ClipboardManager cm = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
                // "text" is only the clip's label; val is what gets pasted.
                cm.setPrimaryClip(ClipData.newPlainText("text", val));
            }
        });
    }

    /**
     * 刷新主界面：重新加载首页，下一次登录直接进入游戏
     */
    public static void forceRefIndex() {
        // The flag is set before the reload is posted, so it is already true when the index starts
        // loading again.
        Global.refIndexTag = true;
        Global.getMain().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewManager.getInstance().LoadUrl();
            }
        });
    }
}
