/*
 * Lets the app be started from the command line. main runs this class's single test through JUnit,
 * prints any failure traces and exits with 0 or 1. The test starts a local PayServer with both pay
 * types on and stops it in finally, even if the launch throws.
 */
package com.teldevia.zssanguo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.app.pay_ky.server.PayServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

import sdk.common.core.utils.app.AppInfo;

/**
 * The start: runs the app in Robolectric, its host. The host makes APPAplication from the manifest,
 * launches MainActivity and runs the main looper past the 1 s wait; this prints what the WebView
 * loaded and whether the wait view is gone. README: mvn -q test-compile exec:exec@start
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    public static void main(String[] args) {
        org.junit.runner.Result result = new JUnitCore().run(AppStart.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // The exit code follows the test result, so the calling build sees a failure.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        PayServer.start(AppInfo.getBaseUrl(), 1, 1);
        try {
            GameHost host = GameHost.launch();
            System.out.println("application: " + host.activity.getApplication().getClass().getName());
            System.out.println("loaded: " + host.web().getLastLoadedUrl());
            // Advancing the looper clock by one second lets the timed removal of the wait view
            // run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            // One child left means only the WebView remains under the root.
            System.out.println("wait view gone: " + (host.root().getChildCount() == 1));
        } finally {
            PayServer.stop();
        }
    }
}
