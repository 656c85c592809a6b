// Stand-in (stubs/) for the pay SDK's base screen: a loading dialog while a notify is sent.
package com.app.pay_ky.base;

import android.app.Activity;

import com.app.commom_ky.view.LoadingDialog;

public class PayBaseActivity extends Activity {
    private LoadingDialog sendLoadingDialog;

    protected void showSendLoadingDailog() {
        if (sendLoadingDialog == null) {
            sendLoadingDialog = new LoadingDialog.Builder(this).setCancelable(false).setShowProgress(true).create();
        }
        sendLoadingDialog.show();
    }

    protected void dismissSendLoadingDialog() {
        if (sendLoadingDialog != null) {
            sendLoadingDialog.dismiss();
        }
    }
}
