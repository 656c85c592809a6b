// Stand-in (stubs/) for the pay SDK's channel entry point; the manifest's ky_pay_anchor names the channel's class.
package com.app.pay_ky;

import com.app.pay_ky.entity.OrderPayInfo;
import com.app.pay_ky.inters.CheckCallBack;
import com.app.pay_ky.inters.PayCallBack;

public abstract class PayAnchor {
    public abstract void checkReward(String orderId, CheckCallBack callBack);

    public abstract void pay(OrderPayInfo orderInfo, PayCallBack callBack);

    public abstract void sendReward(OrderPayInfo orderInfo, CheckCallBack callBack);
}
