// Stand-in (stubs/) for the publisher's order service: orders are made here, a Razer order pays at a
// URL on the stand-in pay server, and a MyCard notify succeeds only for a code the MyCard stand-in issued.
package com.app.pay_ky.ui.presenter;

import android.os.Handler;
import android.os.Looper;

import com.app.pay_ky.entity.OrderPayInfo;
import com.app.pay_ky.entity.PayOrderInfo;
import com.app.pay_ky.ui.view.PayView;

import java.util.UUID;

import tw.com.mycard.paymentsdk.MyCardSDK;

public class PayPresenter {
    private final PayView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String resourceId;
    private String baseUrl;
    private OrderPayInfo orderInfo;

    public PayPresenter(PayView view) {
        this.view = view;
    }

    public void initResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void initBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void initOrderInfo(OrderPayInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void doMyCardPayOrder() {
        String orderId = newOrderId("MC");
        String authCode = resourceId + "-" + UUID.randomUUID().toString().replace("-", "");
        answer(new PayOrderInfo(orderId, "ok", "0", authCode, null));
    }

    public void doRazerOrder() {
        String orderId = newOrderId("RZ");
        answer(new PayOrderInfo(orderId, "ok", "0", null,
                baseUrl + "razer/pay?order_id=" + orderId + "&amount=" + orderInfo.getPay_amount()));
    }

    public void doNotifyMyCard(String transactionCode, String orderId) {
        final boolean paid = MyCardSDK.isIssued(transactionCode);
        handler.post(() -> view.onQueryUnConsumeOrderResult(paid ? 0 : 1, paid ? "ok" : "unknown transaction"));
    }

    private String newOrderId(String prefix) {
        return prefix + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
    }

    private void answer(final PayOrderInfo info) {
        handler.post(() -> view.onPayOrderSuccess(info));
    }
}
