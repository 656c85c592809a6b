// Stand-in (stubs/) for the pay SDK's pay screen view.
package com.app.pay_ky.ui.view;

import com.app.pay_ky.entity.PayOrderInfo;

public interface PayView {
    void onPayOrderSuccess(PayOrderInfo payOrderInfo);

    void onPayOrderFailure(String s);

    void onQueryUnConsumeOrderResult(int code, String msg);

    void onPayConsumeSuccess(PayOrderInfo payOrderInfo);

    void loadDataFail(String s);
}
