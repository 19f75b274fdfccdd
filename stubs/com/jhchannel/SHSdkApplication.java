package com.jhchannel;

import android.app.Application;
import android.util.Log;

/** Stand-in for the channel SDK's Application base: it only logs its start under the tag "stub". */
public class SHSdkApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("stub", "SHSdkApplication.onCreate");
    }
}
