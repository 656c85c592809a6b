// Stand-in (stubs/) for the pay SDK's created order.
package com.app.pay_ky.entity;

public class PayOrderInfo {
    private final String order_id;
    private final String msg;
    private final String env;
    private final String auth_code;
    private final String payment_url;

    public PayOrderInfo(String order_id, String msg, String env, String auth_code, String payment_url) {
        this.order_id = order_id;
        this.msg = msg;
        this.env = env;
        this.auth_code = auth_code;
        this.payment_url = payment_url;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getMsg() {
        return msg;
    }

    public String getEnv() {
        return env;
    }

    public String getAuth_code() {
        return auth_code;
    }

    public String getPayment_url() {
        return payment_url;
    }
}
