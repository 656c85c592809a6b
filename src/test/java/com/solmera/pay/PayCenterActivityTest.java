/*
 * Runs payment from the page's bridge through PayCenterActivity, with a local PayServer deciding
 * which channels are on: MyCard, Razer, both or neither. payFromPage starts the server, launches
 * the game, calls pay with a fixed order and builds the pay screen from the intent the game
 * started. Outcomes are read from the KingNetSdk log tag, keeping only lines that start with
 * onPay. The @After method stops the server and resets MyCard's paid flag so the tests stay
 * independent. Background work is waited on with GameHost.idleUntil rather than a single idle.
 */
package com.solmera.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.app.pay_ky.server.PayServer;
import com.app.pay_ky.ui.web.KyWebActivity;
import com.teldevia.zssanguo.GameHost;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import sdk.common.core.utils.ResUtil;
import sdk.common.core.utils.app.AppInfo;
import tw.com.mycard.paymentsdk.MyCardPayActivity;
import tw.com.mycard.paymentsdk.MyCardSDK;

/** Pay from the page through the MyCard/Razer channel. */
@RunWith(RobolectricTestRunner.class)
public class PayCenterActivityTest {
    /**
     * One order as JSON text, sent unchanged in every test.
     */
    private static final String ORDER = "{\"serverid\":\"s1\",\"roleid\":\"r1\",\"rolename\":\"n\",\"orderid\":\"o1\","
            + "\"money\":\"30\",\"productid\":\"p1\",\"productname\":\"gems\",\"notifyurl\":\"u\"}";

    @After
    public void stopServer() {
        PayServer.stop();
        MyCardSDK.setPaidForTest(false);
    }

    /** The page pays on a launched game; the pay screen starts as the host would start it. */
    private PayCenterActivity payFromPage(int mycard, int razer) throws Exception {
        // The two numbers turn MyCard and Razer on (1) or off (0) for this run.
        PayServer.start(AppInfo.getBaseUrl(), mycard, razer);
        GameHost host = GameHost.launch();
        host.bridge().pay(ORDER);
        // The game starts the pay screen itself, and reusing its intent gives the screen the same
        // extras.
        Intent intent = shadowOf(host.activity).getNextStartedActivity();
        return Robolectric.buildActivity(PayCenterActivity.class, intent).setup().get();
    }

    private static List<String> payResults() {
        List<String> results = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("KingNetSdk")) {
            if (item.msg.startsWith("onPay")) {
                results.add(item.msg);
            }
        }
        return results;
    }

    /** Runs the MyCard screen the pay screen asked for and hands its answer back. */
    private static Intent runMyCard(PayCenterActivity pay) throws Exception {
        ShadowActivity.IntentForResult[] started = {null};
        // The start can come after background work. Each pass takes the next start-for-result, so
        // any start that is not request 9999 is consumed and skipped.
        GameHost.idleUntil(() -> {
            started[0] = shadowOf(pay).getNextStartedActivityForResult();
            return started[0] != null && started[0].requestCode == 9999;
        });
        ShadowActivity.IntentForResult request = started[0];
        // Creating the MyCard screen is enough for it to set its result. That result is handed
        // back to the pay screen the way onActivityResult would deliver it.
        Activity myCard = Robolectric.buildActivity(MyCardPayActivity.class, request.intent).create().get();
        shadowOf(pay).receiveResult(request.intent, shadowOf(myCard).getResultCode(), shadowOf(myCard).getResultIntent());
        return request.intent;
    }

    @Test
    public void bothTypesShowTheChooserAndAClickStartsThatOrder() throws Exception {
        PayCenterActivity pay = payFromPage(1, 1);
        View chooser = pay.findViewById(ResUtil.getId("fl_container"));
        // With both types on, the chooser container becomes visible once the server answers.
        GameHost.idleUntil(() -> chooser.getVisibility() == View.VISIBLE);

        View razer = pay.findViewById(ResUtil.getId("razer_pay_ll"));
        pay.findViewById(ResUtil.getId("mcard_pay_ll")).performClick();
        // While the MyCard order runs, the Razer choice is disabled, and MyCard's result enables
        // it again.
        assertFalse(razer.isClickable());
        runMyCard(pay);
        assertTrue(razer.isClickable());
    }

    @Test
    public void myCardAloneStartsAtOnceAndUnpaidCancels() throws Exception {
        PayCenterActivity pay = payFromPage(1, 0);
        // With only MyCard on, MyCard starts without a chooser, and an unpaid result finishes the
        // screen with no onPay line.
        runMyCard(pay);
        assertTrue(pay.isFinishing());
        assertEquals(List.of(), payResults());
    }

    @Test
    public void paidMyCardIsNotifiedAndReportsSuccess() throws Exception {
        MyCardSDK.setPaidForTest(true);
        PayCenterActivity pay = payFromPage(1, 0);
        runMyCard(pay);
        // A paid result produces exactly one onPaySuccess once the background work finishes.
        GameHost.idleUntil(pay::isFinishing);
        assertEquals(List.of("onPaySuccess"), payResults());
    }

    @Test
    public void otherMyCardResultsFailAndUnknownTransactionsAreRefused() throws Exception {
        PayCenterActivity pay = payFromPage(1, 0);
        Intent myCard = runMyCard(pay);
        // Result code 3, then an OK carrying a transaction the server does not know, give two
        // failures: 100019 for the cancel and 100009 for the refused payment.
        shadowOf(pay).receiveResult(myCard, 3, null);
        shadowOf(pay).receiveResult(myCard, Activity.RESULT_OK,
                new Intent().putExtra(tw.com.mycard.paymentsdk.baseLib.Config.PaySDK_Result, "forged"));
        GameHost.idleUntil(() -> payResults().size() == 2);
        assertEquals(List.of("onPayFailure 100019 Pay cancelled.", "onPayFailure 100009 Payment failed"), payResults());
    }

    @Test
    public void razerAloneOpensThePaymentPageAndCloses() throws Exception {
        PayCenterActivity pay = payFromPage(0, 1);
        // With only Razer on, a KyWebActivity dialog loads the server's razer pay page with an
        // order id beginning with RZ, and the pay screen finishes.
        GameHost.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof KyWebActivity);
        Dialog web = ShadowDialog.getLatestDialog();
        WebView page = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(AppInfo.getBaseUrl() + "razer/pay?order_id=RZ"));
        assertTrue(pay.isFinishing());
    }

    @Test
    public void noTypeClosesWithoutCallback() throws Exception {
        PayCenterActivity pay = payFromPage(0, 0);
        // With neither type on, the screen finishes and reports nothing.
        GameHost.idleUntil(pay::isFinishing);
        assertEquals(List.of(), payResults());
    }
}
