// Stand-in (stubs/) for the publisher's sign-in, pay and analytics SDK. Sign-in is a guest of this
// device; pay goes to the channel's PayAnchor that the manifest names (ky_pay_anchor); analytics,
// invites and focus/touch/result hooks only log or do nothing.
package com.app.common_mg;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.commom_ky.entity.user.GameRoleBean;
import com.app.commom_ky.utils.account.UserInfoOperateUtil;
import com.app.common_mg.bean.KyPayInfo;
import com.app.common_mg.bean.KyUserInfo;
import com.app.common_mg.inters.KyExitCallBack;
import com.app.common_mg.inters.KyGooglePlayFlowListener;
import com.app.common_mg.inters.KyInitCallBack;
import com.app.common_mg.inters.KyLoginCallBack;
import com.app.common_mg.inters.KyPayCallback;
import com.app.common_mg.inters.KySdkCallBack;
import com.app.login_ky.callback.Delegate;
import com.app.login_ky.callback.ShareCallback;
import com.app.pay_ky.PayAnchor;
import com.app.pay_ky.entity.OrderPayInfo;
import com.app.pay_ky.inters.PayCallBack;

import java.util.HashMap;
import java.util.UUID;

import sdk.common.core.utils.ActivityHolder;
import sdk.common.core.utils.app.AppInfo;
import sdk.core.common.LoginState;

public class KingNetSdk {
    private static final String TAG = "KingNetSdk";
    public static final String FLOAT_BALL_TAG = "ky_float_ball";

    private static KyLoginCallBack loginCallBack;
    private static View floatBall;

    public static void initAdjust(Application app) {
        ActivityHolder.init(app);
    }

    public static void init(Application app, final KyInitCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(callBack::onInitSuccess);
    }

    public static void login(final KyLoginCallBack callBack, Activity activity) {
        loginCallBack = callBack;
        Delegate.mLoginCallBack = callBack::onLogout;
        final KyUserInfo user = UserInfoOperateUtil.signInGuest();
        LoginState.isLoggedIn = true;
        new Handler(Looper.getMainLooper()).post(() -> callBack.onLoginSuccess(user));
    }

    public static void logout(Activity activity) {
        UserInfoOperateUtil.deleteLoginUser();
        LoginState.isLoggedIn = false;
        if (loginCallBack != null) {
            loginCallBack.onLogout();
        }
    }

    public static void pay(KyPayInfo info, final KyPayCallback callBack) {
        String ownOrderId = "MG" + UUID.randomUUID().toString().replace("-", "");
        OrderPayInfo order = new OrderPayInfo(info.pay_amount, info.app_order_id, info.pay_id, ownOrderId);
        payAnchor().pay(order, new PayCallBack() {
            @Override
            public void onPaySuccess() {
                Log.d(TAG, "onPaySuccess");
                callBack.onPaySuccess();
            }

            @Override
            public void onPayFailure(String code, String msg) {
                Log.d(TAG, "onPayFailure " + code + " " + msg);
                callBack.onPayFailure(code, msg);
            }
        });
    }

    public static void checkReward(String value, final KySdkCallBack callBack) {
        payAnchor().checkReward(value, callBack::onCallBack);
    }

    private static PayAnchor payAnchor() {
        try {
            return (PayAnchor) Class.forName(AppInfo.getMetaData("ky_pay_anchor")).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no pay channel in the manifest", e);
        }
    }

    public static void exit(Activity activity, final KyExitCallBack callBack, String title, String message,
                            String confirm, String cancel) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(confirm, (d, which) -> callBack.onConfirm())
                .setNegativeButton(cancel, (d, which) -> callBack.onCancel())
                .show();
    }

    public static void showFloatBall(Activity activity) {
        if (floatBall == null || floatBall.getContext() != activity) {
            TextView ball = new TextView(activity);
            ball.setTag(FLOAT_BALL_TAG);
            ball.setText("SDK");
            ball.setGravity(Gravity.CENTER);
            ball.setTextColor(Color.WHITE);
            ball.setBackgroundColor(Color.rgb(0x15, 0x65, 0xC0));
            int size = (int) (48 * activity.getResources().getDisplayMetrics().density);
            activity.addContentView(ball, new FrameLayout.LayoutParams(size, size, Gravity.START | Gravity.CENTER_VERTICAL));
            floatBall = ball;
        }
        floatBall.setVisibility(View.VISIBLE);
    }

    public static void hideFloatBall(Activity activity) {
        if (floatBall != null) {
            floatBall.setVisibility(View.GONE);
        }
    }

    public static void shareFacebook(Activity activity, String title, String text, ShareCallback callBack) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        if (send.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(Intent.createChooser(send, title));
            callBack.Success();
        } else {
            callBack.Cancel();
        }
    }

    public static void googlePlayFlow(Activity activity, KyGooglePlayFlowListener listener) {
        Log.d(TAG, "googlePlayFlow complete");
        listener.OnCompleteListener();
    }

    public static void saveGameRoleInfo(GameRoleBean role) {
        Log.d(TAG, "saveGameRoleInfo " + role);
    }

    public static void sendFBGameEvent(Activity activity, String name, HashMap<String, Object> values) {
        Log.d(TAG, "sendFBGameEvent " + name + " " + values);
    }

    public static void sendGameEvent(Activity activity, String name, HashMap<String, Object> values, boolean once) {
        Log.d(TAG, "sendGameEvent " + name + " " + values);
    }

    public static void goInviteServer(Activity activity) {
        Log.d(TAG, "goInviteServer");
    }

    public static void onWindowFocusChanged(boolean hasFocus) {
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public static void dispatchTouchEvent(MotionEvent ev) {
    }
}
