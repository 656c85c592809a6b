/*
 * Drives the game page's bridge methods on a freshly launched GameHost and checks three kinds of
 * results: the calls KingNetSdk logs under its own tag, the last script sent back to the page, and
 * what the window shows. Lists of log lines are compared whole, so they check both which SDK calls
 * were made and their order. Work posted to the main looper only runs after an explicit idle(), so
 * tests that need a dialog click or a posted callback to finish call idle() before asserting. The
 * back-key test swaps in a SecurityManager so the System.exit the confirm button causes can be
 * seen without ending the test JVM.
 */
package com.teldevia.zssanguo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;

import com.app.common_mg.KingNetSdk;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** The page's calls that reach the SDK, and the exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class SdkCallsTest {
    /**
     * JUnit builds a new instance of the class for every test method, so each test gets its own
     * host.
     */
    private final GameHost host = GameHost.launch();

    /**
     * Collects the message text of every log entry under the "KingNetSdk" tag, in the order
     * written. KingNetSdk logs each role report, game event, review flow and invite under that
     * tag, with the call name first.
     */
    private static List<String> sdkLog() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("KingNetSdk")) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void roleInfoIsReportedForTagsThreeAndFourOnly() {
        // A role report with tag 2 must not reach the SDK at all, so nothing may be logged yet.
        host.bridge().sendRoleInfo("{\"tag\":2,\"serverid\":\"s1\",\"roleid\":\"r1\"}");
        assertTrue(sdkLog().isEmpty());

        host.bridge().sendRoleInfo("{\"tag\":4,\"serverid\":\"s1\",\"servername\":\"One\",\"account\":\"a\","
                + "\"roleid\":\"r1\",\"rolename\":\"Liu\",\"rolelv\":\"12\"}");
        // The expected text is GameRoleBean.toString in its field order. The JSON key rolelv lands
        // in level, and account shows up nowhere because the bean has no field for it.
        assertEquals(List.of("saveGameRoleInfo GameRoleBean{roleid='r1', rolename='Liu', serverid='s1', "
                + "servername='One', level='12'}"), sdkLog());
    }

    @Test
    public void gameEventsGoToTheirSdkCallByType() {
        // The event type picks the SDK call. Type 1 goes to sendFBGameEvent, type 2 to
        // sendGameEvent, and type 3 is dropped. The trailing "{}" is an empty HashMap, so no event
        // values are passed.
        host.bridge().sendFBGameEvent("{\"type\":1,\"name\":\"tutorial_done\"}");
        host.bridge().sendFBGameEvent("{\"type\":2,\"name\":\"level_up\"}");
        host.bridge().sendFBGameEvent("{\"type\":3,\"name\":\"ignored\"}");
        assertEquals(List.of("sendFBGameEvent tutorial_done {}", "sendGameEvent level_up {}"), sdkLog());
    }

    @Test
    public void reviewFlowAndInviteReachTheSdk() {
        // googlePlayFlow logs and calls OnCompleteListener on the same thread, so both lines are
        // present without idling the looper.
        host.bridge().googlePlayFlow();
        host.bridge().goInviteServer();
        assertEquals(List.of("googlePlayFlow complete", "goInviteServer"), sdkLog());
    }

    @Test
    public void floatBallShowsOnlyForOne() {
        host.bridge().floatBallStatus("1");
        // showFloatBall tags the view it adds with FLOAT_BALL_TAG, and a search from the decor
        // view covers the whole window.
        View ball = host.activity.getWindow().getDecorView().findViewWithTag(KingNetSdk.FLOAT_BALL_TAG);
        assertEquals(View.VISIBLE, ball.getVisibility());
        // hideFloatBall only sets GONE on the view it stored and never removes it, so the
        // reference found above still shows the change.
        host.bridge().floatBallStatus("0");
        assertEquals(View.GONE, ball.getVisibility());
    }

    @Test
    public void rewardCheckReachesTheChannelAndItsAnswerIsNotSentToThePage() {
        // No script may reach the page. The channel's answer (code 10001 and its message) is
        // expected only in the "chromium" log, as "checkReward,code,message".
        host.bridge().checkReward("o1");
        assertNull(host.lastScript());
        assertTrue(ShadowLog.getLogsForTag("chromium").stream()
                .anyMatch(item -> item.msg.equals("checkReward,10001,No gift package for inquiry.")));
    }

    @Test
    public void shareTellsThePageWhetherAnAppTookTheText() {
        // Nothing in the test package manager resolves a text/plain ACTION_SEND yet, so
        // shareFacebook takes its Cancel branch and the page is sent 0.
        host.bridge().shareFacebook("I cleared stage 3");
        assertEquals("javascript:shareSuccessYYWJ(0)", host.lastScript());

        ResolveInfo sharer = new ResolveInfo();
        sharer.activityInfo = new android.content.pm.ActivityInfo();
        sharer.activityInfo.packageName = "com.example.share";
        sharer.activityInfo.name = "ShareActivity";
        // Registering one activity for the same intent makes resolveActivity non-null, so the
        // chooser is started and Success sends 1.
        shadowOf(host.activity.getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), sharer);
        host.bridge().shareFacebook("I cleared stage 3");
        assertEquals("javascript:shareSuccessYYWJ(1)", host.lastScript());
        // The started intent is the chooser; Intent.createChooser keeps the original send intent
        // in EXTRA_INTENT.
        Intent chooser = shadowOf(host.activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("I cleared stage 3", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backKeyAsksBeforeExitingAndConfirmEndsTheProcess() {
        host.activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ShadowAlertDialog shadow = shadowOf(dialog);
        assertEquals("退出", shadow.getTitle().toString());
        // The match is exact, including the space before the full-width question mark.
        assertEquals("確定要退出遊戲嗎 ？", shadow.getMessage().toString());
        assertEquals("確定", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        // Cancel must leave the activity running. idle() first lets any work the click posted run.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(host.activity.isFinishing());

        host.activity.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The anonymous SecurityManager writes into a one-element array because it cannot assign
        // to a captured local. -1 marks that exit was never called.
        int[] exitStatus = {-1};
        // checkExit records the status and throws, so System.exit never ends the test JVM.
        System.setSecurityManager(new SecurityManager() {
            // The empty checkPermission allows everything, including the later
            // setSecurityManager(null) that restores the default.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit");
            }
        });
        // The SecurityException from checkExit can come out of performClick or out of idle(),
        // depending on whether the exit runs in the click or in posted work; either way it is
        // swallowed.
        try {
            exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        } catch (RuntimeException expected) {
        } finally {
            // Restored in finally so later tests run without the exit trap even if the click
            // throws something else.
            System.setSecurityManager(null);
        }
        // 0 means System.exit(0) was requested.
        assertEquals(0, exitStatus[0]);
        // The exit path is expected to log "VersionManager StopThread" before asking to exit.
        assertTrue(ShadowLog.getLogsForTag("chromium").stream()
                .anyMatch(item -> item.msg.equals("VersionManager StopThread")));
    }
}
