package com.shjuhe.sdk;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

/** Stand-in for the channel SDK's entry point: it logs what it is given under the tag "stub". */
public class ChannelSdk {
    private static final ChannelSdk INSTANCE = new ChannelSdk();

    public static ChannelSdk getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        Log.i("stub", "ChannelSdk.init " + application.getClass().getName());
    }

    public void initMainActivity(Activity activity) {
        Log.i("stub", "ChannelSdk.initMainActivity " + activity.getClass().getName());
    }
}
