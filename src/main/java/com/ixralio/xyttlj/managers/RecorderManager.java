/*
 * Runs MP3 voice recording for the web page and hands the result back to it. Start and stop are
 * posted to the UI thread. The recorder's output arrives in StopCallBack, which stores the bytes
 * as hex text in audioStr and tells the page, and the page then pulls the text through
 * GetRecordData. A failed start is reported to the page as unsupported.
 */
package com.ixralio.xyttlj.managers;

import android.util.Log;

import com.czt.mp3recorder.MP3Recorder;
import com.ixralio.xyttlj.Global;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class RecorderManager {
    public static final int PERMISSION_REQUEST = 9635;

    private static RecorderManager instance;
    /**
     * Shared hex text of the last recording. It is read by the JavaScript interface and
     * overwritten by each StopCallBack.
     */
    public String audioStr = "";
    public static RecorderManager getInstance() {
        if (instance == null)
            instance = new RecorderManager();
        return instance;
    }


    /**
     * app检测录音支持（仅记录日志）
     */
    public void CheckRecordSupport() {
        Log.d(Global.TAG, "CheckRecordSupport");
    }

    /**
     * 通知H5录音支持结果
     */
    private void RecordSupportCallBack(boolean val) {
        Log.d(Global.TAG, "app RecordSupportCallBack=" + val);
        // Sends the result to the page as the string '1' or '0'.
        ViewManager.getInstance().evaluateJavascript("javascript:GDAppRecord.RecordSupportCallBack('" + (val ? 1 : 0) + "')");
    }

    /**
     * app开始录音
     */
    public void StartRecord() {
        Log.d(Global.TAG, "app StartRecord");
        Global.getMain().runOnUiThread(new Runnable() {
            public void run() {
                try {
                    MP3Recorder.getInstance().start();
                } catch (IOException e) {
                    e.printStackTrace();
                    // A start that throws tells the page recording is unsupported, with no retry.
                    RecordSupportCallBack(false);
                }
            }
        });
     }

    /**
     * app停止录音
     */
     public void StopRecord() {
        Log.d(Global.TAG, "app StopRecord");
        Global.getMain().runOnUiThread(new Runnable() {
            public void run() {
                MP3Recorder.getInstance().stop();
            }
        });
     }

    private String byte2Hex(byte[] buf) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < buf.length; i++) {
            // Masking with 0xFF turns the signed byte into 0–255. For example, byte -1 gives "ff",
            // and byte 10 gives "a", which is then padded to "0a".
            String hex = Integer.toHexString(buf[i] & 0xFF);
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
        }
        return sb.toString();
    }

    /**
     * mp3数据回调
     */
    public void StopCallBack(ByteArrayOutputStream bos) {
        Log.d(Global.TAG, "app StopCallBack");
        // Clears the text first, so a null or empty result leaves audioStr empty. In that case the
        // page is not notified.
        audioStr = "";
        if(bos == null)
            return;
        if(bos.size() == 0)
            return;
        // Each byte becomes two hex characters, so a 1000-byte recording yields 2000 characters.
        audioStr = byte2Hex(bos.toByteArray());

        Global.getMain().runOnUiThread(new Runnable() {
            public void run() {
                // The page is only told the data is ready. It must call GetRecordData to fetch it.
                ViewManager.getInstance().evaluateJavascript("javascript:GDAppRecord.StopCallBack('0')");
            }
        });
     }
}
