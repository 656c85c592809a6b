/*
 * Runs a payment for one order passed in the intent, letting the user pick a method when more than
 * one is offered. onCreate requests the enabled pay types over HTTP. Only when that request
 * succeeds does startPaymentFlow read the order, build and set up the presenter, and then either
 * start the single enabled method or show the chooser. The presenter answers through the PayView
 * callbacks. onPayOrderSuccess opens the MyCard SDK screen or a web payment page, and the SDK
 * result is sent to the server before onQueryUnConsumeOrderResult reports success. Outcomes go to
 * the caller through PayDelegate.mCallBack, and each step is tracked through LoginSessionCleaner.
 */
package com.solmera.pay;

import sdk.common.core.net.api.ApiUrl;
import sdk.common.core.net.callback.JsonCallback;
import sdk.common.core.report.LoginSessionCleaner;
import sdk.common.core.utils.ResUtil;
import sdk.common.core.utils.SdkSetup;
import sdk.common.core.utils.SignUtil;
import sdk.common.core.utils.app.AppInfo;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.app.commom_ky.entity.pay.CurrencyBean;
import com.app.commom_ky.utils.account.UserInfoOperateUtil;
import com.app.pay_ky.base.PayBaseActivity;
import com.app.pay_ky.entity.OrderPayInfo;
import com.app.pay_ky.entity.PayOrderInfo;
import com.app.pay_ky.inters.PayCallBack;
import com.app.pay_ky.inters.PayDelegate;
import com.app.pay_ky.ui.presenter.PayPresenter;
import com.app.pay_ky.ui.view.PayView;
import com.app.pay_ky.ui.web.KyWebActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tw.com.mycard.paymentsdk.MyCardSDK;
import tw.com.mycard.paymentsdk.baseLib.Config;

public class PayCenterActivity extends PayBaseActivity implements PayView, View.OnClickListener {

    private View flContainer;
    private LinearLayout mycardLayout;
    private LinearLayout razerLayout;

    private OrderPayInfo orderInfo;
    private PayPresenter presenter;
    /**
     * Filled only by the pay-type response in requestPayTypes and read once in startPaymentFlow.
     * It stays empty until that response arrives.
     */
    private List<String> payTypes = new ArrayList<>();


    /**
     * These two strings serve only as markers stored in payTypes.
     */
    private String mycardPayType = "mycard_pay_type";
    private String razerPayType = "razer_pay_type";

    // 5 = MyCard, 6 = Razer, 7 = Razer PIN
    private int payType = 5;

    /**
     * Stays null until the server creates an order in onPayOrderSuccess. onBackPressed uses that
     * to decide which id to report.
     */
    private String orderId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The response callback calls startPaymentFlow, which uses flContainer and both layouts.
        // Those views are bound in the lines below.
        requestPayTypes();
        setContentView(ResUtil.getLayoutId("ky_pay_with_type_activity"));
        flContainer = findViewById(ResUtil.getId("fl_container"));
        // The chooser stays hidden until startPaymentFlow finds that at least two methods are
        // offered.
        flContainer.setVisibility(View.INVISIBLE);

        mycardLayout = findViewById(ResUtil.getId("mcard_pay_ll"));
        razerLayout = findViewById(ResUtil.getId("razer_pay_ll"));
    }


    private void startPaymentFlow() {
        orderInfo = (OrderPayInfo) getIntent().getSerializableExtra("order_info");
        // The presenter must exist before initPayment, which pushes the resource id, base URL and
        // order into it.
        presenter = new PayPresenter(this);
        SdkSetup.init();
        initPayment(AppInfo.getResourceId(), AppInfo.getBaseUrl());
        if (orderInfo == null) {
            finishWithFailure("100010", "Failed to get payment information, please try again");
            finish();
        } else {
            // With no enabled method the activity closes without calling the caller's callback.
            if (payTypes.size() == 0) {
                finish();
            } else if (payTypes.size() == 1) {
                flContainer.setVisibility(View.INVISIBLE);
                if (payTypes.contains(mycardPayType)) {
                    payType = 5;
                    LoginSessionCleaner.trackOrderStep(1, orderInfo.getPay_amount(), CurrencyBean.KRW_TYPE, orderInfo.getApp_order_id(), "" + payType, orderInfo.getGoogle_pay_id(), orderInfo.getPay_amount());
                    presenter.doMyCardPayOrder();
                } else {
                    LoginSessionCleaner.trackOrderStep(1, orderInfo.getPay_amount(), CurrencyBean.KRW_TYPE, orderInfo.getApp_order_id(), "" + payType, orderInfo.getGoogle_pay_id(), orderInfo.getPay_amount());
                    payType = 6;
                    presenter.doRazerOrder();
                }
            } else {
                flContainer.setVisibility(View.VISIBLE);
                mycardLayout.setOnClickListener(this);
                razerLayout.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onPayOrderSuccess(PayOrderInfo payOrderInfo) {
        // Re-enables both options that onClick disabled while the order request was running.
        mycardLayout.setClickable(true);
        razerLayout.setClickable(true);
        // An empty order id counts as a rejected order, and the server's message is passed on with
        // an empty code.
        if (TextUtils.isEmpty(payOrderInfo.getOrder_id())) {
            finishWithFailure("", payOrderInfo.getMsg());
        } else {
            orderId = payOrderInfo.getOrder_id();
            LoginSessionCleaner.trackOrderStep(2, orderInfo.getPay_amount(), CurrencyBean.KRW_TYPE, orderId, payType + "", orderInfo.getGoogle_pay_id(), orderInfo.getPay_amount());
            if (payType == 5) {
                MyCardSDK mycardSDK = new MyCardSDK(this);
                // An env value of "0" is passed as true. The SDK's result comes back through
                // onActivityResult under request code 9999.
                mycardSDK.StartPayActivityForResult(TextUtils.equals(payOrderInfo.getEnv(), "0"), payOrderInfo.getAuth_code());
            } else if (payType == 6) {
                // For the web page this activity finishes at once, so no activity result is
                // handled here for that path.
                KyWebActivity kyWebActivity = new KyWebActivity(this, payOrderInfo.getPayment_url(), false);
                kyWebActivity.show();
                finish();
            }
        }
    }

    @Override
    public void onPayOrderFailure(String s) {
        mycardLayout.setClickable(true);
        razerLayout.setClickable(true);
        // Presenter-side order failures reach the caller with code 100015.
        finishWithFailure("100015", s);
        finish();
    }


    @Override
    public void onQueryUnConsumeOrderResult(int code, String msg) {
        // Closes the loading dialog opened in onActivityResult before doNotifyMyCard was sent. A
        // code of 0 is treated as a confirmed payment.
        dismissSendLoadingDialog();
        if (code == 0) {
            finishWithSuccess(orderInfo.getMg_order_id());
        } else {
            finishWithFailure("100009", "Payment failed");
            finish();
        }
    }

    @Override
    public void onPayConsumeSuccess(PayOrderInfo payOrderInfo) {

    }

    @Override
    public void loadDataFail(String s) {
        // Only re-enables the options, leaving the activity open so the user can choose again.
        mycardLayout.setClickable(true);
        razerLayout.setClickable(true);
    }

    @Override
    public void onClick(View v) {
        // Resource ids are looked up by name through ResUtil, so each comparison resolves the id
        // at runtime.
        if (v.getId() == ResUtil.getId("mcard_pay_ll")) {
            //麦卡
            mycardLayout.setClickable(false);
            razerLayout.setClickable(false);
            payType = 5;
            LoginSessionCleaner.trackOrderStep(1, orderInfo.getPay_amount(), CurrencyBean.KRW_TYPE, orderInfo.getApp_order_id(), "" + payType, orderInfo.getGoogle_pay_id(), orderInfo.getPay_amount());
            presenter.doMyCardPayOrder();
        } else if (v.getId() == ResUtil.getId("razer_pay_ll")) {
            //razer
            mycardLayout.setClickable(false);
            razerLayout.setClickable(false);
            LoginSessionCleaner.trackOrderStep(1, orderInfo.getPay_amount(), CurrencyBean.KRW_TYPE, orderInfo.getApp_order_id(), "" + payType, orderInfo.getGoogle_pay_id(), orderInfo.getPay_amount());
            payType = 6;
            presenter.doRazerOrder();
        } else if (v.getId() == ResUtil.getId("razer_pin_pay_ll")) {
            //razer
            LoginSessionCleaner.trackOrderStep(1, orderInfo.getPay_amount(), CurrencyBean.KRW_TYPE, orderInfo.getApp_order_id(), "" + payType, orderInfo.getGoogle_pay_id(), orderInfo.getPay_amount());
            payType = 7;
            presenter.doRazerOrder();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A grant does nothing. A denial, or an empty result from a cancelled request, is tracked
        // as a failure and the activity closes.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        } else {
            LoginSessionCleaner.trackPayFailure(orderInfo.getPay_amount(), CurrencyBean.KRW_TYPE, orderInfo.getApp_order_id(), payType, orderInfo.getGoogle_pay_id(), "permission denied");
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 9999: MyCard payment activity
        if (requestCode == 9999) {
            // On success the transaction code from the SDK's result extra is sent with orderId.
            // The loading dialog stays up until onQueryUnConsumeOrderResult.
            if (Activity.RESULT_OK == resultCode) {
                LoginSessionCleaner.trackPaySuccess(orderInfo.getPay_amount(), CurrencyBean.KRW_TYPE, orderId, payType, orderInfo.getGoogle_pay_id());
                String transactionCode = data.getStringExtra(Config.PaySDK_Result);
                showSendLoadingDailog();
                presenter.doNotifyMyCard(transactionCode, orderId);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                //0 取消
                LoginSessionCleaner.trackPayCancel(orderInfo.getPay_amount(), CurrencyBean.KRW_TYPE, payType, orderId, orderInfo.getGoogle_pay_id(), orderInfo.getPay_amount());
                // A cancel is tracked but closes without calling the caller's callback.
                finish();
            } else {
                LoginSessionCleaner.trackPayFailure(orderInfo.getPay_amount(), CurrencyBean.KRW_TYPE, orderId, payType, orderInfo.getGoogle_pay_id(), "errorCode:" + resultCode);
                // Any other result code reaches the caller as code 100019.
                finishWithFailure("100019", "Pay cancelled.");
                finish();
            }
        }
    }


    @Override
    protected void onDestroy() {
        // The tracker is released before the base class tears down the activity.
        LoginSessionCleaner.release();
        super.onDestroy();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Before the server has created an order, the cancel is reported under the order's
        // mg_order_id. After that, the server's orderId is used.
        if (orderId == null) {
            LoginSessionCleaner.trackPayCancel(orderInfo.getPay_amount(), CurrencyBean.KRW_TYPE, payType, orderInfo.getMg_order_id(), orderInfo.getGoogle_pay_id(), orderInfo.getPay_amount());
        } else {
            LoginSessionCleaner.trackPayCancel(orderInfo.getPay_amount(), CurrencyBean.KRW_TYPE, payType, orderId, orderInfo.getGoogle_pay_id(), orderInfo.getPay_amount());
        }
    }

    /**
     * 初始化Sdk
     *
     * @param resourceId
     * @param baseUrl
     */
    public void initPayment(String resourceId, String baseUrl) {
        // An empty resource id or base URL fails with code 100011. Otherwise the presenter
        // receives both values and the order.
        if (TextUtils.isEmpty(resourceId) || TextUtils.isEmpty(baseUrl)) {
            finishWithFailure("100011", "Payment initialization failed");
            finish();
        } else {
            presenter.initResourceId(resourceId);
            presenter.initBaseUrl(baseUrl);
            presenter.initOrderInfo(orderInfo);
        }
    }

    private void finishWithSuccess(String orderId) {
        // The callback is the static one stored by PayCenterAnchor.pay. It is null-checked so the
        // activity can still close when none was set.
        PayCallBack mCallBack = PayDelegate.mCallBack;
        if (mCallBack != null) {
            mCallBack.onPaySuccess();
        }
        finish();
    }

    private void finishWithFailure(String code, String msg) {
        PayCallBack mCallBack = PayDelegate.mCallBack;
        if (mCallBack != null) {
            mCallBack.onPayFailure(code, msg);
        }
        finish();
    }

    private void requestPayTypes() {
        HashMap<String, String> params = new HashMap<>();
        params.put("appid", AppInfo.getAppId());
        params.put("app_version", AppInfo.getAppVersion());
        params.put("sdk_version", "3.2.4");
        params.put("token", UserInfoOperateUtil.getToken());
        // The signature is computed over the four entries above before "sign" itself is added, so
        // it doesn't cover its own value.
        String sign = SignUtil.sign(params);
        params.put("sign", sign);
        // startPaymentFlow runs only from onSuccess. No other response path is handled here.
        OkGo.<PayTypeBean>post(ApiUrl.getUrl(ApiUrl.HttpTag.Http_Tag_Pay_Type_Info))
                .params(params)
                .execute(new JsonCallback<PayTypeBean>(PayTypeBean.class) {
                    @Override
                    public void onSuccess(Response<PayTypeBean> response) {
                        PayTypeBean typeBean = response.body().getData();
                        // Only a flag equal to 1 enables a method. When both are enabled, MyCard
                        // is added before the razer entry.
                        if (typeBean.getMycard() == 1) {
                            payTypes.add(mycardPayType);
                        }
                        if (typeBean.getRazer() == 1) {
                            payTypes.add(razerPayType);
                        }
                        startPaymentFlow();
                    }
                });
    }


    public static void start(Activity activity, OrderPayInfo orderPayInfo) {
        Intent intent = new Intent(activity, PayCenterActivity.class);
        // Passed as a serializable extra that startPaymentFlow reads back under the same key.
        intent.putExtra("order_info", orderPayInfo);
        activity.startActivity(intent);
        // Zero animation ids suppress the transition when the payment screen opens.
        activity.overridePendingTransition(0, 0);
    }
}
