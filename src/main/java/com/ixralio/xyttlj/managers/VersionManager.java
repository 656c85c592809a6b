/*
 * Gives one lazily created instance whose StopThread only writes a debug log, so repeated calls
 * have no further effect.
 */
package com.ixralio.xyttlj.managers;

import android.util.Log;

import com.ixralio.xyttlj.Global;

/**
 * Version checks of the game's resources. This build runs no check thread, so StopThread, called
 * before the process exits, has nothing to stop and only logs.
 */
public class VersionManager {
    private static VersionManager instance;

    public static VersionManager getInstance() {
        // The instance is created on the first call, and later calls return the same object.
        if (instance == null) {
            instance = new VersionManager();
        }
        return instance;
    }

    public void StopThread() {
        Log.d(Global.TAG, "VersionManager StopThread");
    }
}
