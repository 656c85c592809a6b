/*
 * Signs in through the page's bridge and matches the scripts sent back to the page: checkLogin
 * carries the guest's uid and token, and androidEnterGame carries the uid used to enter the game.
 * UserInfoOperateUtil keeps the guest id and token in SharedPreferences, and the tests read the
 * token there to confirm what login or logout stored. The login callback is posted to the main
 * looper, so the login helper idles it before reading the script. The index-refresh test relies on
 * Global.refIndexTag: login answers differently while the tag is set, then clears it.
 */
package com.teldevia.zssanguo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.app.commom_ky.utils.account.UserInfoOperateUtil;
import com.app.common_mg.KingNetSdk;
import com.ixralio.xyttlj.Global;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sign-in, entering the game, logout and the index refresh, from the page's bridge. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * The uid is digits and the token is word characters. signInGuest makes the id 10000000 plus a
     * value below 90000000 (8 digits, for example 10000000 to 99999999) and the token a dashless
     * UUID of 32 hex characters, so both match.
     */
    private static final Pattern CHECK_LOGIN =
            Pattern.compile("javascript:checkLogin\\('\\{\"uid\":\"(\\d+)\",\"token\":\"(\\w+)\"\\}'\\)");
    /**
     * Only the prefix is checked because the t= query value changes from load to load.
     */
    private static final String INDEX = "https://cdn.portal.example/game/aindexmycard.html?t=";

    private final GameHost host = GameHost.launch();

    /**
     * KingNetSdk.login posts onLoginSuccess to the main looper, so idle() must run first or
     * lastScript would still be stale. The failure message is the script itself.
     */
    private Matcher login() {
        host.bridge().login();
        shadowOf(Looper.getMainLooper()).idle();
        Matcher m = CHECK_LOGIN.matcher(host.lastScript());
        assertTrue(host.lastScript(), m.matches());
        return m;
    }

    @Test
    public void loginSignsInTheDeviceGuestWithANewTokenEachTime() {
        Matcher first = login();
        Matcher second = login();
        // The guest id is stored once under guest_id and reused, while every sign-in makes a new
        // UUID token. The stored token is the latest one.
        assertEquals(first.group(1), second.group(1));
        assertNotEquals(first.group(2), second.group(2));
        assertEquals(second.group(2), UserInfoOperateUtil.getToken());
    }

    @Test
    public void enterGameSendsTheSignedInUid() {
        host.bridge().loginSucInfo("{}");
        // With no sign-in yet, the page is sent the text null as uid.
        assertEquals("javascript:androidEnterGame('null','0')", host.lastScript());

        String uid = login().group(1);
        host.bridge().loginSucInfo("{}");
        assertEquals("javascript:androidEnterGame('" + uid + "','0')", host.lastScript());
    }

    @Test
    public void logoutHidesTheFloatBallAndLoadsTheIndexAgain() {
        login();
        host.bridge().floatBallStatus("1");
        // A different page is loaded first so the index reload after logout can be seen.
        host.webView().loadUrl("https://cdn.portal.example/game/play.html");

        host.bridge().loginOut();
        View ball = host.activity.getWindow().getDecorView().findViewWithTag(KingNetSdk.FLOAT_BALL_TAG);
        assertEquals(View.GONE, ball.getVisibility());
        assertTrue(host.web().getLastLoadedUrl().startsWith(INDEX));
        // deleteLoginUser removes the token, so getToken falls back to its empty default.
        assertEquals("", UserInfoOperateUtil.getToken());
    }

    @Test
    public void forceRefIndexReloadsAndTheNextLoginEntersTheGameOnce() {
        host.webView().loadUrl("https://cdn.portal.example/game/play.html");
        host.bridge().forceRefIndex();
        assertTrue(Global.refIndexTag);
        // forceRefIndex must set the tag and load the index page again.
        assertTrue(host.web().getLastLoadedUrl().startsWith(INDEX));

        host.bridge().login();
        // While the tag is set, login answers at once with androidEnterGame and a null uid instead
        // of signing in. That is why no idle() is needed here, and the tag must be cleared
        // afterwards.
        assertEquals("javascript:androidEnterGame('null','0')", host.lastScript());
        assertFalse(Global.refIndexTag);
        // With the tag cleared, login signs in again and sends checkLogin.
        login();
    }
}
