/*
 * Receives one request name and its value from the page.
 */
package com.ixralio.xyttlj.utils;

/**
 * Receives the page's SDK requests, handed on by ChannelSDK on the UI thread.
 */
public interface CallBack {
    void callSDK(String func, String value);
}
