/*
 * Holds the pay-type response, with one int flag per method. PayCenterActivity treats only the
 * value 1 as enabled. The type is also its own payload, read through getData().
 */
package com.solmera.pay;

import com.app.commom_ky.entity.BaseApiResponse;

public class PayTypeBean extends BaseApiResponse<PayTypeBean> {

    private int mycard;
    private int razer;

    public int getMycard() {
        return mycard;
    }

    public int getRazer() {
        return razer;
    }

    public void setMycard(int mycard) {
        this.mycard = mycard;
    }

    public void setRazer(int razer) {
        this.razer = razer;
    }

    @Override
    public String toString() {
        return "PayTypeBean{" +
                "mycard=" + mycard +
                ", razer=" + razer +
                '}';
    }
}
