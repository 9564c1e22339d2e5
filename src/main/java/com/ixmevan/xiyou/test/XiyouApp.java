/*
 * Loads the native megjb library when the application process is created, before any activity
 * runs.
 */
package com.ixmevan.xiyou.test;

import android.app.Application;
import android.util.Log;

public class XiyouApp extends Application {
    private static final String TAG = "XiyouApp";	

    @Override
    public void onCreate() {
        super.onCreate();
        initSDK();
    }   

    private void initSDK() {
        Log.i(TAG, "initSDK");
        System.loadLibrary("megjb");
    }
}
