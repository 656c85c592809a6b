// Stand-in (stubs/) for the pay SDK's holder of the current pay callback.
package com.app.pay_ky.inters;

public class PayDelegate {
    public static PayCallBack mCallBack;
}
