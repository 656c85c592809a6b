// Stand-in (stubs/) for the pay SDK's order tracking (analytics): it only logs each event.
package sdk.common.core.report;

import android.util.Log;

public class LoginSessionCleaner {
    private static final String TAG = "KingNetSdk";

    public static void trackOrderStep(int step, String amount, String currency, String orderId, String payType,
                                      String productId, String price) {
        Log.d(TAG, "order step " + step + " " + orderId + " type " + payType + " " + amount + " " + currency);
    }

    public static void trackPaySuccess(String amount, String currency, String orderId, int payType, String productId) {
        Log.d(TAG, "pay success " + orderId + " type " + payType);
    }

    public static void trackPayCancel(String amount, String currency, int payType, String orderId, String productId,
                                      String price) {
        Log.d(TAG, "pay cancel " + orderId + " type " + payType);
    }

    public static void trackPayFailure(String amount, String currency, String orderId, int payType, String productId,
                                       String reason) {
        Log.d(TAG, "pay failure " + orderId + " type " + payType + ": " + reason);
    }

    public static void release() {
        Log.d(TAG, "order tracking released");
    }
}
