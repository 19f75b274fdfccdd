package com.shjuhe.sdk;

import java.util.HashMap;

/** Stand-in for the channel SDK's result listener. */
public interface ChannelSdkListener {
    void onResult(int code, String msg, HashMap<String, Object> data);
}
