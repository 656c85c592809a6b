/*
 * Exposes Java methods to the web page's JavaScript. Most methods log a line and hand a fixed
 * function name plus the page's string payload to ChannelSDK. ChannelSDK runs the call later on
 * the UI thread, so those methods return to the page before the SDK work happens. Recording,
 * cache, view and app-info methods go straight to RecorderManager, ResManager, ViewManager,
 * GDUtils or Global instead. Only the getters return a value, and each answer is read when the
 * call is made.
 */
package com.ixralio.xyttlj.javascript;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.ixralio.xyttlj.Global;
import com.ixralio.xyttlj.channel.ChannelSDK;
import com.ixralio.xyttlj.managers.RecorderManager;
import com.ixralio.xyttlj.managers.ResManager;
import com.ixralio.xyttlj.managers.ViewManager;
import com.ixralio.xyttlj.utils.GDUtils;

/**
 * JavaScript Interface. Web page calls Java object methods here.
 * <p/>
 * 请注意：
 * 1、参数类型属性JAVA基本数据类型和String
 * 2、返回值属性JAVA基本数据类型和String
 */
public class MyJavaScriptInterface {
    @JavascriptInterface
    public void log(String para) {
        // Lets page scripts write to the app's log under the shared Global tag.
        Log.d(Global.TAG, para);
    }

    @JavascriptInterface
    public void loginOut() {
        Log.d(Global.TAG, "MyJavaScriptInterface loginOut");
        // Calls without data from the page pass an empty string as the payload, not null.
        ChannelSDK.getInstance().callSDK("loginOut", "");
    }

    @JavascriptInterface
    public void login() {
        Log.d(Global.TAG, "MyJavaScriptInterface login");
        ChannelSDK.getInstance().callSDK("login", "");
    }


    @JavascriptInterface
    public void pay(String payDic) {
        Log.d(Global.TAG, "MyJavaScriptInterface pay");
        ChannelSDK.getInstance().callSDK("pay", payDic);
    }

    @JavascriptInterface
    public void sendRoleInfo(final String roleDic) {
        Log.d(Global.TAG, "MyJavaScriptInterface sendRoleInfo");
        ChannelSDK.getInstance().callSDK("sendRoleInfo", roleDic);
    }

    @JavascriptInterface
    public void loginSucInfo(final String sucInfo) {
        Log.d(Global.TAG, "MyJavaScriptInterface checkLoginSuc");
        // The SDK receives this call under the name "checkLoginSuc", not the name of this method,
        // so the page and the SDK use different names for it.
        ChannelSDK.getInstance().callSDK("checkLoginSuc", sucInfo);
    }

    @JavascriptInterface
    public void showUserAgrement(final String dic) {
        Log.d(Global.TAG, "MyJavaScriptInterface showUserAgrement");
        ChannelSDK.getInstance().callSDK("showUserAgrement", dic);
    }

    @JavascriptInterface
    public void helpService(String dic) {
        Log.d(Global.TAG, "MyJavaScriptInterface helpService");
        ChannelSDK.getInstance().callSDK("helpService", dic);
    }

    @JavascriptInterface
    public void deleteWaitUI() {
        Log.d(Global.TAG, "deleteWaitUI");
        // JavaScript interface methods are called on a WebView background thread, so view changes
        // are posted to the UI thread.
        Global.getMain().runOnUiThread(new Runnable() {
            public void run() {
                ViewManager.getInstance().deleteWait();
            }
        });
    }

     @JavascriptInterface
    public void CheckRecordSupport() {
        // The recording methods add no thread hand-off here. StartRecord and StopRecord move to
        // the UI thread inside RecorderManager.
        RecorderManager.getInstance().CheckRecordSupport();
     }

     @JavascriptInterface
    public void StartRecord() {
        RecorderManager.getInstance().StartRecord();
     }

     @JavascriptInterface
    public void StopRecord() {
        RecorderManager.getInstance().StopRecord();
     }

     @JavascriptInterface
    public String GetRecordData() {

        // Returns the hex text built by the last StopCallBack. It is empty before any recording
        // finishes, and again after an empty or null result.
        return RecorderManager.getInstance().audioStr;
     }

    /**
     * 清理缓存
     */
    @JavascriptInterface
    public void ClearDownFile() {
        ResManager.deleteAllCacheFile();
    }

    /**
     * 重新加载网页
     */
    @JavascriptInterface
    public void ReloadUrl(){
        ViewManager.getInstance().ReloadUrl();
    }


    /**
     * 恢复游戏视图：js->java
     */
    @JavascriptInterface
	public void reloadGame() {
        Log.d(Global.TAG, "java reloadGame");
        // reloadGame and resumeView do the same thing and differ only in their log text.
        ViewManager.getInstance().ResumeView();
	}

    /**
     * 恢复游戏视图：js->java
     */
    @JavascriptInterface
    public void resumeView() {
        Log.d(Global.TAG, "java resumeView");
        ViewManager.getInstance().ResumeView();
    }


    @JavascriptInterface
    public String GetPackageName() {
        return GDUtils.GetPackageName();
    }

    @JavascriptInterface
    public String GetVersionName() {
        return GDUtils.GetVersionName();
    }

    @JavascriptInterface
    public String GetVersionCode() {
        return GDUtils.GetVersionCode();
    }
    
    /**
    * 获取 splashTag 值
    */
    @JavascriptInterface
    public int GetSlpashTag() {
		// Reads the current static value on each call, so the page sees any change made before the
		// call.
		return Global.splashTag;
    }
    
    /**
    * 获取 SDKINFO 值
    */
    @JavascriptInterface
    public String getSDKInfo() {
		return Global.getSDKInfo(); 
    }
    
    
    @JavascriptInterface
    public int getSupportVer()
    {
    	// Fixed value returned to the page, unchanged by any other state.
    	return 1;
    }

    /**
     * 检测内存
     */
    @JavascriptInterface
    public void checkMemony(){
        // Returns nothing to the page directly. Any memory figure is left to GDUtils to deliver.
        GDUtils.sendCanUseMemory();
    }

    // 用浏览器打开链接
    @JavascriptInterface
    public void openUrlByBro(String url){
        ViewManager.getInstance().openUrlByBro(url);
    }

    @JavascriptInterface
    public void copyStrToClipboard(String val){
        GDUtils.copyStrToClipboard(val);
    }

    // 刷新主界面
    @JavascriptInterface
    public void forceRefIndex(){
        GDUtils.forceRefIndex();
    }

    /**
     * 查看好评的状态
     */
    @JavascriptInterface
    public void getPraiseStatus() {
        Log.d(Global.TAG, "MyJavaScriptInterface getPraiseStatus");
        // Like the other SDK calls, the outcome is not returned here. It can only reach the page
        // through whatever the SDK callback does afterwards.
        ChannelSDK.getInstance().callSDK("getPraiseStatus", "");
    }
    /**
     * 获取评论地址
     */
    @JavascriptInterface
    public void getPraiseLinkUrl() {
        Log.d(Global.TAG, "MyJavaScriptInterface getPraiseLinkUrl");
        ChannelSDK.getInstance().callSDK("getPraiseLinkUrl", "");
    }
    @JavascriptInterface
    public void submitPraiseImage(final String imgList) {
        Log.d(Global.TAG, "MyJavaScriptInterface submitPraiseImage");
        ChannelSDK.getInstance().callSDK("submitPraiseImage", imgList);
    }
    @JavascriptInterface
    public void getPraiseGift(String giftData) {
        Log.d(Global.TAG, "MyJavaScriptInterface getPraiseGift");
        ChannelSDK.getInstance().callSDK("getPraiseGift", giftData);
    }
    @JavascriptInterface
    public void sendFBGameEvent(final String eventDic) {
        Log.d(Global.TAG, "MyJavaScriptInterface sendFBGameEvent");
        ChannelSDK.getInstance().callSDK("sendFBGameEvent", eventDic);
    }

    @JavascriptInterface
    public void googlePlayFlow() {
        Log.d(Global.TAG, "MyJavaScriptInterface googlePlayFlow");
        ChannelSDK.getInstance().callSDK("googlePlayFlow", "");
    }

    /**
     * 浮点弹框显示与隐藏
     */
    @JavascriptInterface
    public void floatBallStatus(String status) {
        Log.d(Global.TAG, "MyJavaScriptInterface floatBallStatus");
        ChannelSDK.getInstance().callSDK("floatBallStatus", status);
    }

    @JavascriptInterface
    public void goInviteServer() {
        Log.d(Global.TAG, "MyJavaScriptInterface goInviteServer");
        ChannelSDK.getInstance().callSDK("goInviteServer", "");
    }

    @JavascriptInterface
    public void checkReward(String reward) {
        Log.d(Global.TAG, "MyJavaScriptInterface checkReward");
        ChannelSDK.getInstance().callSDK("checkReward", reward);
    }

    /**
     * 分享
     * @param data data
     */
    @JavascriptInterface
    public void shareFacebook(String data) {
        Log.d(Global.TAG, "MyJavaScriptInterface shareFacebook");
        ChannelSDK.getInstance().callSDK("shareFacebook", data);
    }
}
