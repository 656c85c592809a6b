/*
 * Hosts the game's web page and bridges it to a mobile SDK. onCreate registers the activity with
 * Global, sets the start page, builds the ViewManager and starts SDK init, and once init succeeds
 * the resource address is saved and the page is loaded. The page calls callSDK with a function
 * name and a string value, mostly JSON, and callSDK dispatches to handlers for login, payment,
 * role reporting, event reporting, sharing and similar actions. Replies go back to the page as
 * javascript: strings evaluated through ViewManager on the UI thread. The uid field is set on
 * login success and read by onLoginSuccess and checkLoginSuc.
 */
package com.teldevia.zssanguo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;

import com.app.commom_ky.entity.user.GameRoleBean;
import com.app.common_mg.KingNetSdk;
import com.app.common_mg.bean.KyPayInfo;
import com.app.common_mg.bean.KyUserInfo;
import com.app.common_mg.inters.KyExitCallBack;
import com.app.common_mg.inters.KyGooglePlayFlowListener;
import com.app.common_mg.inters.KyInitCallBack;
import com.app.common_mg.inters.KyLoginCallBack;
import com.app.common_mg.inters.KyPayCallback;
import com.app.common_mg.inters.KySdkCallBack;
import com.app.login_ky.callback.ShareCallback;
import com.ixralio.xyttlj.Global;
import com.ixralio.xyttlj.managers.VersionManager;
import com.ixralio.xyttlj.managers.ViewManager;
import com.ixralio.xyttlj.utils.CallBack;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity implements CallBack {

    /**
     * True only until the first onResume, so every later resume, but not the first, also replays
     * onWindowFocusChanged(true).
     */
    private boolean isInit = true;
    private boolean isAppLogout = false;
    /**
     * Saved as the resource address by LoadGameUrl just before the page loads.
     */
    private String gameUrl = "https://cdn.portal.example/,game/";
    /**
     * Null until a login succeeds; checkLoginSuc concatenates it as is, so before any login the
     * page receives the text null.
     */
    private String uid = null;
    /**
     * Runs Global.gameInit with this activity as both context and CallBack before the view manager
     * is built. SDKInit comes last because its success path calls LoadGameUrl, which loads the
     * page through the view manager.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Global.gameInit(this, this);

        //游戏初始WAP页面
        Global.indexName = "aindexmycard.html";

        //创建界面管理器
        ViewManager.getInstance().InitView(this);
        SDKInit(savedInstanceState);
    }

    //有关游戏的初始化操作
    private void LoadGameUrl() {
        //1.设置资源IP
        Global.saveResIP(gameUrl);
        // Called from the init success callback: the resource address is saved first, then the
        // page is loaded.
        ViewManager.getInstance().LoadUrl();
        // The wait view is removed one second after loading starts, on a Handler tied to the
        // looper of the thread that calls LoadGameUrl.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewManager.getInstance().deleteWait();
            }
        }, 1000);
    }

    /**
     * Memory-trim levels are passed only to the view manager.
     */
    @Override
    public void onTrimMemory(int level) {
        ViewManager.getInstance().onTrimMemory(level);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.e(Global.TAG, "onStart");
    }

    /**
     * The first resume after creation skips the focus replay; later resumes call
     * onWindowFocusChanged(true), which also passes the flag on to the SDK.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ViewManager.getInstance().onResume();
        Log.e(Global.TAG, "onResume");
        if (isInit){
            isInit = false;
        }else {
            onWindowFocusChanged(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        ViewManager.getInstance().onPause();
        Log.e(Global.TAG, "onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e(Global.TAG, "onStop");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.e(Global.TAG, "onRestart");
    }

    /**
     * Sets Global.navigat_tag to 2 on every call, with or without focus, before passing the flag
     * to the SDK.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        Global.navigat_tag = 2;
        Log.e(Global.TAG, "onWindowFocusChanged");
        super.onWindowFocusChanged(hasFocus);
        KingNetSdk.onWindowFocusChanged(hasFocus);
    }

    /**
     * The view manager is torn down before super.onDestroy runs.
     */
    @Override
    protected void onDestroy() {
        Log.d(Global.TAG, "MainActivity 销毁");
        ViewManager.getInstance().onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Every activity result is forwarded to the SDK as well.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        KingNetSdk.onActivityResult( requestCode, resultCode, data);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Back does not finish the activity directly; the SDK shows an exit dialog with the given
     * title, message and button texts. Confirming stops the version manager's thread and ends the
     * process with System.exit(0), while cancelling leaves the game running.
     */
    @Override
    public void onBackPressed() {
        KingNetSdk.exit(MainActivity.this, new KyExitCallBack() {
            @Override
            public void onConfirm() {
                VersionManager.getInstance().StopThread();
                System.exit(0);
            }

            @Override
            public void onCancel() {

            }
        }, "退出", "確定要退出遊戲嗎 ？", "確定", "取消");
    }

    /**
     * Each touch event is passed to the SDK before normal dispatch, whose result is returned.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        KingNetSdk.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Dispatches on exact, case-sensitive function names, and an unknown name does nothing. login,
     * loginOut, googlePlayFlow and goInviteServer ignore value. For example,
     * callSDK("floatBallStatus", "1") shows the float ball.
     */
    @Override
    public void callSDK(String func, String value) {
        Log.d(Global.TAG, "MainActivity " + func);
        if (func.equals("login")) {//登录
            SDKLogin();
        } else if (func.equals("pay")) {//充值
            SDKPay(value);
        } else if (func.equals("sendRoleInfo")) {//上报游戏数据
            SendRoleInfo(value);
        } else if (func.equals("checkLoginSuc")) {//检测登录
            checkLoginSuc(value);
        } else if (func.equals("showUserAgrement")) {//用户协议
            showUserAgrement(value);
        } else if (func.equals("helpService")) {//客服
            helpService(value);
        } else if (func.equals("loginOut")) {//登出
            SDKLogout();
        }else if (func.equals("sendFBGameEvent")) {//facebook和FireBase 事件上报
            sendFBGameEvent(value);
        }else if (func.equals("googlePlayFlow")) {//google Play Review  List
            googlePlayFlow();
        }else if (func.equals("floatBallStatus")) {//控制悬浮球
            floatBallStatus(value);
        }else if (func.equals("goInviteServer")) {//邀请好友
            goInviteServer();
        }else if (func.equals("checkReward")) {//邀请好友领奖
            checkReward(value);
        }else if (func.equals("shareFacebook")) {//分享闯关
            shareFacebook(value);
        }
        
    }

    /**
     * On success, the game is loaded through the activity returned by Global.getMain. On failure,
     * the callback's thread sleeps 500 ms and calls SDKInit again, so init is retried with no
     * limit until it succeeds.
     */
    public void SDKInit(Bundle savedInstanceState) {
        Log.d(Global.TAG, "SDKInit");
        KingNetSdk.init(getApplication(), new KyInitCallBack() {
            @Override
            public void onInitSuccess() {
                Log.d(Global.TAG, "SDK onInitSuccess: 初始化成功");
                MainActivity mainA = (MainActivity) Global.getMain();
                mainA.LoadGameUrl();
            }

            @Override
            public void onInitFailure(int errCode, String errMsg) {
                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                }
                Log.e(Global.TAG, "SDK onInitFailure: 初始化失败");
                MainActivity mainA = (MainActivity) Global.getMain();
                mainA.SDKInit(null);
            }
        });
    }

    /**
     * When Global.refIndexTag is set, the flag is cleared and the page is told to enter the game
     * with the current uid, without opening the SDK login. Otherwise the SDK login starts with a
     * callback that stores the user id and sends the token to the page. The callback also hides
     * the float ball and reloads the page on logout, and finishes the activity on exitGame.
     */
    public void SDKLogin() {
        Log.d(Global.TAG, "SDKLogin");
        if(Global.refIndexTag){
            Global.refIndexTag = false;
            checkLoginSuc("");
        }else {
            KyLoginCallBack callBack = new KyLoginCallBack() {
                @Override
                public void onLoginSuccess(KyUserInfo userInfo) {
                    MainActivity mainA = (MainActivity) Global.getMain();
                    // uid must be written before onLoginSuccess, because that method reads the id
                    // from the field, not from the user info.
                    mainA.uid = userInfo.getUserId();
                    mainA.onLoginSuccess(userInfo);
                }

                @Override
                public void onLoginFailure(int errCode, String errMsg) {
                    Log.d(Global.TAG, "onLoginFailure==>" + errMsg);
                }

                @Override
                public void onLogout() {
                    Log.d(Global.TAG, "onLogout");
                    MainActivity mainA = (MainActivity) Global.getMain();
                    KingNetSdk.hideFloatBall(mainA);
                    mainA.onLogout();
                }

                @Override
                public void exitGame() {
                    MainActivity.this.finish();
                }
            };
            Log.d(Global.TAG, "KingNetSdk.login");
            KingNetSdk.login(callBack, MainActivity.this);
        }
    }

    /**
     * Calls the page's checkLogin with the JSON text as a single-quoted argument; with uid 42 and
     * token t the script is javascript:checkLogin('{"uid":"42","token":"t"}').
     */
    public void onLoginSuccess(KyUserInfo userInfo) {
        JSONObject json = new JSONObject();
        try {
            json.put("uid", uid);
            json.put("token", userInfo.getAccess_token());
            final String sc = "javascript:checkLogin('" + json.toString() + "')";
            // the script carries the access token, so it is not logged in full
            Log.e(Global.TAG, "javascript:checkLogin(...)");
            // Evaluation is posted to the UI thread so the web view is touched only there.
            Global.getMain().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ViewManager.getInstance().evaluateJavascript(sc);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets Global.canCallJs, then calls androidEnterGame with uid and Global.mobileLow as two
     * single-quoted strings; with uid 42 the script begins javascript:androidEnterGame('42','.
     */
    public void checkLoginSuc(String value) {
        Global.canCallJs = true;
        String args = "";
        args += "'" + uid + "'";
        args += ",'" + Global.mobileLow + "'";
        final String sc = "javascript:androidEnterGame(" + args + ")";
        Log.e(Global.TAG, sc);
        Global.getMain().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewManager.getInstance().evaluateJavascript(sc);
            }
        });
    }

    /**
     * Calls onResume directly and then reports a focus gain. After the first resume, onResume
     * already reports focus too, so the SDK sees it twice.
     */
    public void onLoginCancel() {
        this.onResume();
        this.onWindowFocusChanged(true);
    }

    /**
     * Reloads the game page through the view manager after the SDK reports a logout.
     */
    public void onLogout() {
        ViewManager.getInstance().LoadUrl();
    }

    /**
     * Only asks the SDK to log out; the page reload happens in onLogout of the callback registered
     * by SDKLogin.
     */
    public void SDKLogout() {
        Log.d(Global.TAG, "SDKLogout");
        isAppLogout = true;
        KingNetSdk.logout(this);
    }

    //上报玩家数据
    public void SendRoleInfo(String value) {
        // The JSON tag decides how much is read: above 1 adds server and account fields, and above
        // 2 adds role fields. Only tags 3 and 4 report to the SDK, so tag 2 reads server data but
        // reports nothing, and tag 5 reads everything yet also reports nothing.
        Log.d(Global.TAG, "上报玩家数据==》" + value);
        try {
            JSONObject json = new JSONObject(value);
            String accountId = "";
            String serverId = "";
            String serverName = "";
            String roleId = "";
            String roleName = "";
            String roleLevel = "";
            String roleVIP = "";
            String rolemoney = "";
            String armyName = "";
            long roleCreateTime_s = 0;
            long rolelevelupTime_s = 0;

            // optInt returns 0 for a missing or non-numeric tag, so such input reads nothing and
            // reports nothing.
            int tag = json.optInt("tag");
            if (tag > 1) {
                serverId = json.optString("serverid");
                serverName = json.optString("servername");
                accountId = json.optString("account");
                if (tag > 2) {
                    roleId = json.optString("roleid");
                    roleName = json.optString("rolename");
                    roleLevel = json.optString("rolelv");
                    roleVIP = json.optString("roleviplevel");
                    roleCreateTime_s = json.optLong("createroletime");//创建角色
                    rolelevelupTime_s = json.optLong("timestamp");//进入服务器
                    rolemoney = json.optString("rolebalance");
                    armyName = json.optString("armyname");
                }
            }
            if (tag == 3 || tag == 4) {//上报角色信息
                // The role bean carries only id, name, server id, server name and level.
                GameRoleBean playerData = new GameRoleBean();
                playerData.setRoleid(roleId);
                playerData.setRolename(roleName);
                playerData.setServerid(serverId);
                playerData.setServername(serverName);
                playerData.setLevel(roleLevel);

                KingNetSdk.saveGameRoleInfo(playerData);
                Log.d(Global.TAG, "SDK上报玩家数据==》" + playerData.toString());

                // After each report the float ball is hidden and then shown again.
                KingNetSdk.hideFloatBall(MainActivity.this);
                KingNetSdk.showFloatBall(MainActivity.this);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //充值 静态参数+动态参数
    public void SDKPay(String value) {
        // If the JSON fails to parse, the defaults stay in place, so a malformed value still sends
        // a pay request with empty fields and type 1.
        Log.d(Global.TAG, value);
        //拉起支付界面
        KyPayInfo payParam = new KyPayInfo();
        String role_id = "";
        String rolename = "";
        String serverid = "";
        String productname = "";
        String productid = "";
        String goid = "";
        String notifytUrl = "";
        String price = "";
        int paytype = 1;

        try {
            JSONObject json = new JSONObject(value);
            serverid = json.optString("serverid");
            role_id = json.optString("roleid");
            rolename = json.optString("rolename");
            goid = json.optString("orderid");
            price = json.optString("money");
            productid = json.optString("productid");
            productname = json.optString("productname");
            notifytUrl = json.optString("notifyurl");
            // A purchase_type of 3 is passed through as 3; any other value, including a missing
            // one read as 0, becomes 1.
            int purchaseType = json.optInt("purchase_type");
            if (purchaseType == 3)
            {
                paytype = 3;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        payParam.purchase_type = paytype;
        payParam.role_id = role_id;
        payParam.role_name = rolename;                        //角色名称
        payParam.server_id = serverid;                    // 区服id
        payParam.product_name = productname;                    // 商品名
        payParam.pay_id = productid;           //商品 id
        payParam.pay_amount = price;                            //订单金额
        payParam.app_order_id = goid;                        //订单号
        payParam.notify_url = notifytUrl;
        // Both extra fields are always sent empty.
        payParam.app_extra1 = "";
        payParam.app_extra2 = "";

        // Both pay callbacks are empty, so the page gets no result from this activity.
        KingNetSdk.pay(payParam, new KyPayCallback() {
            @Override
            public void onPaySuccess() {
            }

            @Override
            public void onPayFailure(String errorCode, String errorMsg) {

            }
        });

        // The log line lists only type, role, server and product id, and leaves out amount, order
        // id and notify address.
        String payInfoStr = "KyPayInfo{purchase_type='" + payParam.purchase_type + "', role_id='" + payParam.role_id
                + "', role_name='" + payParam.role_name + ", server_id='" + payParam.server_id + "', pay_id='"
                + payParam.pay_id + "'}";
        Log.d(Global.TAG, "SDK调用充值数据==》" + payInfoStr);
    }

    //客服
    public void helpService(String value) {
        try {

            JSONObject json = new JSONObject(value);
            String serverid = json.optString("serverid");
            String rolerid = json.optString("roleid");
            String rolename = json.optString("rolename");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void showUserAgrement(String value) {
    }

    /**
     * Type 1 sends the event name to Facebook reporting, and type 2 sends it to Firebase reporting
     * with an extra true flag. Any other type, including a missing one read as 0, sends nothing.
     * The values map is always empty, so only the name is sent.
     */
    public void sendFBGameEvent(String value) {
        try {
            HashMap<String, Object> eventValues = new HashMap<>();
            JSONObject jsonObject = new JSONObject(value);
            int tag = jsonObject.optInt("type");
            String key = jsonObject.optString("name");
            if (tag == 1) {
                Log.d(Global.TAG, "facebook 上报==》" + key);
                KingNetSdk.sendFBGameEvent(this, key, eventValues);
            } else if (tag == 2) {
                Log.d(Global.TAG, "firebase 上报==》" + key);
                KingNetSdk.sendGameEvent(this, key, eventValues,true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Both Google Play flow listeners are empty, so completion or an error code changes nothing
     * here.
     */
    public void googlePlayFlow() {
        Log.d(Global.TAG, "googlePlayFlow");
        KingNetSdk.googlePlayFlow(this, new KyGooglePlayFlowListener() {
            @Override
            public void OnCompleteListener() {

            }

            @Override
            public void OnErrorListener(int errcode) {

            }
        });
    }

    /**
     * Only the exact string "1" shows the float ball; any other string, including "0" or an empty
     * one, hides it.
     */
    public void floatBallStatus(String value) {
        if (value.equals("1")){
            KingNetSdk.showFloatBall(MainActivity.this);
        }else {
            KingNetSdk.hideFloatBall(MainActivity.this);

        }
    }

    public void goInviteServer() {
        Log.d(Global.TAG, "goInviteServer");
        KingNetSdk.goInviteServer(MainActivity.this);
    }

    /**
     * The raw value is handed to the SDK unchanged. Only callback code 1 runs the page's
     * checkRewardBack, on the UI thread; other codes are only logged.
     */
    public void checkReward(String value) {
        Log.d(Global.TAG, "checkReward==》" + value);
        KingNetSdk.checkReward(value, new KySdkCallBack() {
            @Override
            public void onCallBack(int code, String msg) {
                Log.d(Global.TAG, "checkReward,"+code +","+msg);
                final String sc;
                if (code == 1){
                    sc = "javascript:checkRewardBack()";
                    Log.e(Global.TAG, sc);
                    Global.getMain().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ViewManager.getInstance().evaluateJavascript(sc);
                        }
                    });
                }
            }
        });
    }

    /**
     * Shares value as the second argument, with an empty string as the first. Success calls
     * shareSuccessYYWJ(1) on the page and cancel calls shareSuccessYYWJ(0); an error sends nothing
     * back.
     */
    public void shareFacebook(String value) {
        Log.d(Global.TAG, "shareFacebook");
        KingNetSdk.shareFacebook(MainActivity.this, "", value, new ShareCallback() {
            @Override
            public void Success() {
                final String sc = "javascript:shareSuccessYYWJ(1)";
                Log.e(Global.TAG, sc);
                Global.getMain().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ViewManager.getInstance().evaluateJavascript(sc);
                    }
                });
            }
            @Override
            public void Error(String error) {

            }
            @Override
            public void Cancel() {
                final String sc = "javascript:shareSuccessYYWJ(0)";
                Log.e(Global.TAG, sc);
                Global.getMain().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ViewManager.getInstance().evaluateJavascript(sc);
                    }
                });
            }
        });
    }

}
