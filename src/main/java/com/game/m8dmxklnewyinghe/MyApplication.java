/*
 * Application entry point that runs the channel SDK's one-time init after the base class has set
 * itself up.
 */
package com.game.m8dmxklnewyinghe;

import com.jhchannel.SHSdkApplication;
import com.shjuhe.sdk.ChannelSdk;

public class MyApplication extends SHSdkApplication {
    @Override
    public void onCreate() {
        super.onCreate();

//        SDK统一初始化
        ChannelSdk.getInstance().init(this);
    }
}
