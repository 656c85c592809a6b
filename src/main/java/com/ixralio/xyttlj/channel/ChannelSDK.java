/*
 * Forwards a named SDK call and its string payload from whatever thread calls it to the UI thread.
 * There, the main callback from Global runs it. callSDK returns at once, so callers never get a
 * result back from the SDK.
 */
package com.ixralio.xyttlj.channel;

import com.ixralio.xyttlj.Global;

// java 调用 SDK 接口类
public class ChannelSDK {
	private static ChannelSDK instance;
	
	//获得实例方法
	public static ChannelSDK getInstance(){
	    if (instance == null){
	        instance = new ChannelSDK();
	    }
	    return instance;
	}
	 class YYWJRunnable  implements Runnable {
        public String cnn_funcname = "";
        public String cnn_dict = "";
        public void savePara(String funcname, String dict) {
            cnn_funcname = funcname;
        	cnn_dict = dict;
        }
        
		@Override
		public void run() {
            Global.getMainCallBack().callSDK(cnn_funcname, cnn_dict);
		}
		
	}
	public void callSDK(String funcname, String dict) {
        // A new runnable per call keeps each call's name and payload apart even when several calls
        // are waiting on the UI thread.
        YYWJRunnable myrun = new YYWJRunnable();
        myrun.savePara(funcname, dict);
        Global.getMain().runOnUiThread(myrun);
	}
}
