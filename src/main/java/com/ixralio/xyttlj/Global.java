/*
 * Holds the process-wide static state for a game host: the hosting Activity and its callback,
 * memory and screen flags, the resource server addresses and the status bar height. gameInit has
 * to run first, because culaStatusBarHeight reads resources through getMain and the resource path
 * is taken from the Activity. saveResIP turns a comma-separated string into resourceIP and
 * resourceRep, making each end in a slash, and can also override WebHelp's request and response
 * speeds.
 */
package com.ixralio.xyttlj;

import android.app.Activity;
import android.os.Environment;
import android.util.Log;

import com.ixralio.xyttlj.managers.ResManager;
import com.ixralio.xyttlj.managers.ViewManager;
import com.ixralio.xyttlj.utils.CallBack;
import com.ixralio.xyttlj.utils.GDUtils;
import com.ixralio.xyttlj.utils.WebHelp;

public class Global {
    private static Activity main;
    private static CallBack mainCallB;
    /**
     * Starts true and is overwritten by chechMem during gameInit.
     */
    public static boolean memIsBig = true;
    public static  int splashTag=1;

    public static String TAG = "chromium";
    public static  String resourceIP;
    public static  String resourceRep;
    public static boolean refIndexTag = false;

    public static String sdkInfo = "";

    public static String configFile = "https://config.example/test/a1para.txt";
    public static int aarver = 20230906;

    public static int cpuarch = 0;
    public static int androidsdkv = 0;
    public static int mobileLow = 0;
    public static String indexName = "aindex.html";

    public static boolean ktxUseZip = true;//开关，游戏中大量的ktx文件是否使用zip的方式
    public static boolean jsUseZip = true;//开关，js是否使用zip文件

    public static Activity getMain() {
        return main;
    }

    public static void setMain(Activity act) {
        main = act;
    }

    public static CallBack getMainCallBack() {
        return mainCallB;
    }

    public static void setMainCallBack(CallBack mb) {
        mainCallB = mb;
    }

    public static void gameInit(Activity act, CallBack mb) {
        GDUtils.checkUseView();
        // The Activity and callback are stored before anything else reads them through getMain or
        // getMainCallBack.
        setMain(act);
        setMainCallBack(mb);
        chechMem();

        //存放各种要保存的资源路径名
        ResManager.resPath = act.getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString();

        ViewManager viewManager = ViewManager.getInstance();
        viewManager.choiceScreenType();
    }

    // 以逗号切割成 rip1,rip2,请求速度,响应速度
    public static void saveResIP(String resaddres) {
        // Example: "a.com/,b/,100,200" splits into four parts, so resourceIP becomes "a.com/b/",
        // resourceRep "b/" and the speeds 100 and 200. Plain "a.com" gives resourceIP "a.com/" and
        // resourceRep "". With three parts the speeds stay unchanged. Non-numeric speed fields
        // make parseInt throw.
        String []arrRes=resaddres.split(",");
        // split drops trailing empty strings, so "a.com," also has length 1. A one-character
        // second part such as "a.com,x" is treated as a single address as well.
        if (arrRes.length == 1 || arrRes[1].length()<2){//只有一个地址
            Global.resourceIP=Global.addpath(arrRes[0]);
            Global.resourceRep="";
        }else {
            Global.resourceIP=Global.addpath(arrRes[0]+arrRes[1]);//rip1:rip2
            Global.resourceRep=Global.addpath(arrRes[1]);

            if (arrRes.length==4){
                WebHelp.REQUEST_SPEED  = Integer.parseInt(arrRes[2]);
                WebHelp.RESPONSE_SPEED = Integer.parseInt(arrRes[3]);
                Log.d(TAG, "WebHelp.REQUEST_SPEED,WebHelp.RESPONSE_SPEED=" +WebHelp.REQUEST_SPEED+","+WebHelp.RESPONSE_SPEED);
            }
        }


    }
    /**
     * Appends a slash only when the last character isn't one, so "a/" stays "a/". An empty string
     * reaches charAt(-1) and throws.
     */
    private static String addpath(String s){
        if (s.charAt(s.length()-1) !='/'){
            s=s+"/";
        }
        return s;
    }

    public static String getResIP(){
        return Global.resourceIP;
    }
    public static String getResRep(){
        return Global.resourceRep;
    }
    /**
     * Any value of 1300 or more from CanUseMem keeps memIsBig true, so 1300 gives true. 1299 sets
     * it false and logs the value.
     */
    public static void chechMem() {
        long currMem = GDUtils.CanUseMem();
        if (currMem >= 1300) {
            memIsBig = true;
        } else {
            Log.e("MemoryInfoTest", " chechMem small...:" + currMem);
            memIsBig = false;
        }
    }

    public static void setSDKInfo(String sdkInfo1) {
        sdkInfo = sdkInfo1;
    }

    public static String getSDKInfo() {
        return sdkInfo;
    }

    public static int barHeight = 0;
    public static boolean canCallJs = false;
    public static boolean enterGameSuc = false;

    public static int navigat_tag = 0;

    public static long navigat_time = 0;





    /**
     * Looks up the platform's status_bar_height dimension and divides the pixel size by density,
     * truncating, to store it in density-independent units. Example: 72 px at density 3.0 gives
     * 24. If the id isn't found, barHeight keeps its previous value, which starts at 0. It needs
     * setMain to have run first.
     */
    public static void culaStatusBarHeight(float density) {
        int resourceId = Global.getMain().getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = 0; //根据资源ID获取响应的尺寸值
        if (resourceId > 0) {
            statusBarHeight = Global.getMain().getResources().getDimensionPixelSize(resourceId);
            statusBarHeight = (int)(statusBarHeight/density);
            barHeight = statusBarHeight;
        }
        Log.e(TAG, "barHeight:"+barHeight);
    }


}
