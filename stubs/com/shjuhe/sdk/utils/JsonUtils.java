package com.shjuhe.sdk.utils;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the channel SDK's JSON helper: the fallback stands when the key is absent or the text unreadable. */
public class JsonUtils {
    public static String getString(String json, String key, String fallback) {
        try {
            return new JSONObject(json).optString(key, fallback);
        } catch (JSONException e) {
            return fallback;
        }
    }
}
