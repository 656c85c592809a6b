/*
 * Fetches a URL's body as text on a new background thread and hands it to a caller's callback. The
 * text is passed on success and null on any URL or I/O failure. get stores the URL and callback in
 * instance fields before starting the thread, and getwebinfo reads them back from those fields.
 * getTimeStr builds a query suffix that makes each request URL unique.
 */
package com.ixralio.xyttlj.managers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Calendar;

public class HttpManager {

    public interface MassLoaderCallback {
        public void onLoaded(String val);
    }

    /**
     * The URL and callback are kept per instance and set by get before the worker thread reads
     * them.
     */
    private MassLoaderCallback mCallback;
    private String urlStr;

    public void get(String urlStr, final MassLoaderCallback callback) {
        this.urlStr = urlStr;
        this.mCallback = callback;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Short pause before the request. An interrupt is only printed, and the
                    // request still goes ahead.
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                getwebinfo();
            }
        }).start();
    }

    private void getwebinfo() {
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        try {
            URL url = new URL(urlStr);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(8000);
            connection.setReadTimeout(8000);
            connection.setRequestProperty("Cache-control", "no-cache");
            inputStream = connection.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder response = new StringBuilder();
            String line;
            // readLine drops line endings, so a multi-line body such as "a\nb" is handed over as
            // "ab".
            while ((line = reader.readLine()) != null) {
                response.append(line);
            }
            reader.close();
            if (mCallback != null) {
                // The callback runs on the worker thread, not the UI thread.
                mCallback.onLoaded(response.toString());
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            if (mCallback != null) {
                // Failures of either kind are reported as null, so callbacks must check for null
                // before using the text.
                mCallback.onLoaded(null);
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (mCallback != null) {
                mCallback.onLoaded(null);
            }
        } finally {
            if (connection != null) {
                // The reader was closed already on success. This close covers the failure paths,
                // where the stream may still be open.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                connection.disconnect();
            }
        }
    }

    /**
     * 生成带时间戳的查询参数，防止缓存
     */
    public static String getTimeStr() {
        Calendar cal = Calendar.getInstance();
        // Returns "?t=" followed by the current time in milliseconds, which gives a different
        // query string on each call.
        return "?t=" + cal.getTimeInMillis();
    }
}
