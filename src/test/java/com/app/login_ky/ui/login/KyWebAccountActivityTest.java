/*
 * Robolectric tests of the account deletion screen. Each test first launches the game, logs in
 * through the page bridge, and only then opens KyWebAccountActivity, so the screen sees a
 * signed-in user. They cover the deletion URL it loads, the checkbox-then-dialog path that deletes
 * the user, the toast and cancel paths that leave the account alone, and the protocol link and
 * close button. Views are found by resource name through ResUtil, and the main looper is idled
 * after every click so posted work has finished before the checks.
 */
package com.app.login_ky.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.app.commom_ky.utils.account.UserInfoOperateUtil;
import com.teldevia.zssanguo.GameHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import sdk.core.common.LoginState;
import sdk.core.common.util.ResUtil;

/** Account deletion, started by the host after the game's login. */
@RunWith(RobolectricTestRunner.class)
public class KyWebAccountActivityTest {
    private GameHost game;
    private String uid;
    private KyWebAccountActivity screen;

    @Before
    public void signInAndOpen() {
        game = GameHost.launch();
        game.bridge().login();
        // The login finishes on the main looper, and idling lets it complete so getUserId returns
        // the new id.
        shadowOf(Looper.getMainLooper()).idle();
        uid = UserInfoOperateUtil.getUserId();
        // setup runs create, start and resume, so the screen has already loaded its page when the
        // tests begin.
        screen = Robolectric.buildActivity(KyWebAccountActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(String id) {
        screen.findViewById(ResUtil.getViewId(id)).performClick();
        // Clicks may post dialogs, toasts or activity starts, and idling makes them visible to the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AlertDialog confirmWithBoxChecked() {
        ((CheckBox) screen.findViewById(ResUtil.getViewId("ky_account_checkbox"))).setChecked(true);
        click("ky_account_btn_confirm");
        // With the box ticked, confirm opens a dialog, and the most recently shown one is
        // returned.
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void confirmedDeletionRemovesTheUserAndTheGameGoesBackToItsIndex() {
        WebView panel = screen.findViewById(ResUtil.getViewId("ky_account_webview"));
        // The deletion page carries the signed-in user's id as its uid query value.
        assertEquals("https://user.portal.example/account/delete?uid=" + uid, shadowOf(panel).getLastLoadedUrl());
        // The game view is moved off its index first, so the final check proves that deletion
        // loaded the index again.
        game.webView().loadUrl("https://cdn.portal.example/game/play.html");

        AlertDialog dialog = confirmWithBoxChecked();
        assertEquals("刪除帳號", shadowOf(dialog).getTitle().toString());
        assertEquals("確定要刪除帳號 " + uid + " 嗎？", shadowOf(dialog).getMessage().toString());
        assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // Only the positive button deletes. Afterwards the screen finishes, the stored id is empty
        // and login state is cleared. The game is back at its index; a startsWith check is used
        // because a time query follows the file name.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(screen.isFinishing());
        assertEquals("", UserInfoOperateUtil.getUserId());
        assertFalse(LoginState.isLoggedIn);
        assertTrue(game.web().getLastLoadedUrl().startsWith("https://cdn.portal.example/game/aindexmycard.html"));
    }

    @Test
    public void uncheckedBoxOrCancelDeletesNothing() {
        // Without the box ticked, confirm shows a toast instead of a dialog.
        click("ky_account_btn_confirm");
        assertEquals("請先勾選同意協議", ShadowToast.getTextOfLatestToast());

        // Cancelling the dialog keeps the screen open and the user logged in with the same id.
        confirmWithBoxChecked().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());
        assertEquals(uid, UserInfoOperateUtil.getUserId());
        assertTrue(LoginState.isLoggedIn);
    }

    @Test
    public void protocolTextOpensTheProtocolPageAndCloseFinishes() {
        click("ky_account_text_protocol");
        // The protocol text starts KyWebDetailActivity, and building that activity from the same
        // intent checks the url extra it carries.
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(KyWebDetailActivity.class.getName(), detail.getComponent().getClassName());
        KyWebDetailActivity page = Robolectric.buildActivity(KyWebDetailActivity.class, detail).setup().get();
        // KyWebDetailActivity sets its WebView directly as content, so the WebView is the first
        // child of android.R.id.content.
        WebView web = (WebView) ((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://user.portal.example/account/delete/protocol", shadowOf(web).getLastLoadedUrl());

        click("web_account_img_close");
        assertTrue(screen.isFinishing());
    }
}
