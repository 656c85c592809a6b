/*
 * Deletes everything saved below resPath, working depth first, and leaves the resPath directory
 * itself in place.
 */
package com.ixralio.xyttlj.managers;

import android.util.Log;

import com.ixralio.xyttlj.Global;

import java.io.File;

/**
 * Files the game saves on the device, under resPath.
 */
public class ResManager {
    //资源保存路径
    public static String resPath;

    /**
     * 删除 resPath 下保存的所有文件
     */
    public static void deleteAllCacheFile() {
        // resPath is not assigned in this class, so until it is set elsewhere the call does
        // nothing.
        if (resPath == null) {
            return;
        }
        deleteChildren(new File(resPath));
    }

    private static void deleteChildren(File dir) {
        File[] files = dir.listFiles();
        // listFiles gives null when dir is missing or not a directory, so the walk ends quietly.
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                // Children are deleted first because File.delete fails on a directory that is not
                // empty. A failed delete is only logged and the loop goes on.
                deleteChildren(f);
            }
            if (!f.delete()) {
                Log.e(Global.TAG, "deleteAllCacheFile failed: " + f);
            }
        }
    }
}
