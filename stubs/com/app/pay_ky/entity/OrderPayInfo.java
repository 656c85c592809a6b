// Stand-in (stubs/) for the pay SDK's order handed to a channel.
package com.app.pay_ky.entity;

import java.io.Serializable;

public class OrderPayInfo implements Serializable {
    private final String pay_amount;
    private final String app_order_id;
    private final String google_pay_id;
    private final String mg_order_id;

    public OrderPayInfo(String pay_amount, String app_order_id, String google_pay_id, String mg_order_id) {
        this.pay_amount = pay_amount;
        this.app_order_id = app_order_id;
        this.google_pay_id = google_pay_id;
        this.mg_order_id = mg_order_id;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public String getApp_order_id() {
        return app_order_id;
    }

    public String getGoogle_pay_id() {
        return google_pay_id;
    }

    public String getMg_order_id() {
        return mg_order_id;
    }
}
