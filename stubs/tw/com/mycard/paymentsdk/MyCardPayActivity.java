// Stand-in (stubs/) for the MyCard pay screen: closes at once, cancelled unless MyCardSDK answers paid.
package tw.com.mycard.paymentsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import tw.com.mycard.paymentsdk.baseLib.Config;

public class MyCardPayActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String transactionCode = MyCardSDK.payOrNull();
        if (transactionCode == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(Config.PaySDK_Result, transactionCode));
        }
        finish();
    }
}
