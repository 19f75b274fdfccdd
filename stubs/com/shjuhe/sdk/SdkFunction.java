package com.shjuhe.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.shjuhe.sdk.callback.ExitListener;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.UUID;

/**
 * Stand-in for the channel SDK's functions. Sign-in signs in a guest whose uid is kept in the app's
 * preferences, with a new token each time; billing logs the order and answers unpaid; exit shows a
 * plain dialog. Results go to the listener kept by ChannelSdkContext; every call logs what it got
 * under the tag "stub".
 */
public class SdkFunction {
    /** The sign-out code the listener gets. */
    private static final int LOGOUT = 7;

    private static final HashMap<String, Object> loginData = new HashMap<>();

    private static void log(String call) {
        Log.i("stub", "SdkFunction." + call);
    }

    public static void login(Activity activity) {
        SharedPreferences preferences = activity.getSharedPreferences("guest", Context.MODE_PRIVATE);
        String uid = preferences.getString("uid", null);
        if (uid == null) {
            uid = "guest-" + UUID.randomUUID();
            preferences.edit().putString("uid", uid).apply();
        }
        loginData.put("uid", uid);
        loginData.put("token", UUID.randomUUID().toString());
        log("login " + loginData);
        ChannelSdkContext.listener.onResult(0, "login", loginData);
    }

    public static HashMap<String, Object> getLoginData() {
        return loginData;
    }

    public static void logout() {
        log("logout " + loginData);
        loginData.clear();
        ChannelSdkContext.listener.onResult(LOGOUT, "logout", null);
    }

    public static void pay(HashMap info) {
        log("pay unpaid " + new JSONObject(info));
    }

    public static boolean isChannelExit() {
        return true;
    }

    public static void exit(ExitListener listener) {
        log("exit");
        new AlertDialog.Builder(ChannelSdkContext.activity)
                .setMessage("Exit the game?")
                .setPositiveButton("Confirm", (dialog, which) -> listener.onConfirm())
                .setNegativeButton("Cancel", (dialog, which) -> listener.onCancel())
                .show();
    }

    public static void uploadRole(HashMap info) {
        log("uploadRole " + new JSONObject(info));
    }

    public static void startChatWeb(Activity activity, String gameUser, String uid, String roleName) {
        log("startChatWeb " + gameUser + " " + uid + " " + roleName);
    }

    public static void openCancellation(Activity activity, JSONObject gameUser) {
        log("openCancellation " + gameUser);
    }
}
