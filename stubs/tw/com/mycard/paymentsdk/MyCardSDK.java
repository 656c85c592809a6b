// Stand-in (stubs/) for the MyCard payment SDK (billing). Its pay screen answers unpaid; only a test's
// own call to setPaidForTest makes it answer paid, with a transaction code that it issues and remembers.
package tw.com.mycard.paymentsdk;

import android.app.Activity;
import android.content.Intent;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class MyCardSDK {
    public static final int REQUEST_CODE = 9999;

    private static final Set<String> issued = ConcurrentHashMap.newKeySet();
    private static volatile boolean paid = false;

    private final Activity activity;

    public MyCardSDK(Activity activity) {
        this.activity = activity;
    }

    /**
     * MyCardPayActivity here ignores these extras, whereas the MyCard screen loads the order from
     * the auth code.
     */
    public void StartPayActivityForResult(boolean sandbox, String authCode) {
        Intent intent = new Intent(activity, MyCardPayActivity.class);
        intent.putExtra("auth_code", authCode);
        intent.putExtra("sandbox", sandbox);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * The MyCard SDK has no such switch.
     */
    public static void setPaidForTest(boolean paidForTest) {
        paid = paidForTest;
    }

    static String payOrNull() {
        if (!paid) {
            return null;
        }
        String code = "MCT" + UUID.randomUUID().toString().replace("-", "");
        issued.add(code);
        return code;
    }

    public static boolean isIssued(String transactionCode) {
        return transactionCode != null && issued.contains(transactionCode);
    }
}
