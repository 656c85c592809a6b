/*
 * Checks the launch: the WebView loads the index with a t= time query, and the black wait view
 * stays over it until one second of looper time has passed.
 */
package com.teldevia.zssanguo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startLoadsTheGameIndexAndDropsTheWaitViewAfterOneSecond() {
        GameHost host = GameHost.launch();

        assertTrue(host.web().getLastLoadedUrl(),
                host.web().getLastLoadedUrl().matches("https://cdn\\.portal\\.example/game/aindexmycard\\.html\\?t=\\d+"));
        // Two children: the WebView and the wait view above it.
        assertEquals(2, host.root().getChildCount());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(1, host.root().getChildCount());
    }
}
