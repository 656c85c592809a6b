/*
 * Connects the PayAnchor entry points to PayCenterActivity. pay stores the caller's callback in
 * the static PayDelegate.mCallBack, which the activity later reports to, and opens the activity
 * over the current top activity. Reward checks always answer with code 10001.
 */
package com.solmera.pay;

import android.app.Activity;

import sdk.common.core.utils.ActivityHolder;

import com.app.pay_ky.PayAnchor;
import com.app.pay_ky.entity.OrderPayInfo;
import com.app.pay_ky.inters.CheckCallBack;
import com.app.pay_ky.inters.PayCallBack;
import com.app.pay_ky.inters.PayDelegate;

public class PayCenterAnchor extends PayAnchor {
    @Override
    public void checkReward(String orderId, CheckCallBack callBack) {
        if (callBack != null) {
            callBack.onCallBack(10001, "No gift package for inquiry.");
        }
    }

    @Override
    public void pay(OrderPayInfo orderInfo, PayCallBack callBack) {
        Activity activity = ActivityHolder.getTopActivity();
        // With no top activity nothing happens, and the callback is neither stored nor called.
        if (activity != null) {
            PayDelegate.mCallBack = callBack;
            PayCenterActivity.start(activity, orderInfo);
        }
    }

    @Override
    public void sendReward(OrderPayInfo orderInfo, CheckCallBack callBack) {

    }
}
