package com.shjuhe.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;

import java.util.Arrays;

/**
 * Stand-in for the channel SDK's activity hooks: init keeps the activity and the listener that the
 * SDK's results go to; every hook logs what it got under the tag "stub".
 */
public class ChannelSdkContext {
    public static ChannelSdkListener listener;
    static Activity activity;

    private static void log(String hook, Activity from, Object... args) {
        Log.i("stub", "ChannelSdkContext." + hook + " " + from.getClass().getSimpleName() + " " + Arrays.deepToString(args));
    }

    public static void init(Activity from, ChannelSdkListener resultListener) {
        log("init", from);
        activity = from;
        listener = resultListener;
    }

    public static void onRequestPermissionsResult(Activity from, int requestCode, String[] permissions, int[] grantResults) {
        log("onRequestPermissionsResult", from, requestCode, permissions, grantResults);
    }

    public static void onActivityResult(Activity from, int requestCode, int resultCode, Intent data) {
        log("onActivityResult", from, requestCode, resultCode, data);
    }

    public static void onNewIntent(Activity from, Intent intent) {
        log("onNewIntent", from, intent);
    }

    public static void startActivityForResult(Activity from, Intent intent, int requestCode) {
        log("startActivityForResult", from, intent, requestCode);
    }

    public static void startActivityForResult(Activity from, Intent intent, int requestCode, Bundle options) {
        log("startActivityForResult", from, intent, requestCode, options);
    }

    public static void startActivity(Activity from, Intent intent) {
        log("startActivity", from, intent);
    }

    public static void startActivity(Activity from, Intent intent, Bundle options) {
        log("startActivity", from, intent, options);
    }

    public static void dispatchTouchEvent(Activity from, MotionEvent event) {
        log("dispatchTouchEvent", from, event);
    }

    public static void onRestart(Activity from) {
        log("onRestart", from);
    }

    public static void onStart(Activity from) {
        log("onStart", from);
    }

    public static void onDestroy(Activity from) {
        log("onDestroy", from);
    }

    public static void onPause(Activity from) {
        log("onPause", from);
    }

    public static void onResume(Activity from) {
        log("onResume", from);
    }

    public static void onStop(Activity from) {
        log("onStop", from);
    }

    public static void onConfigurationChanged(Activity from, Configuration newConfig) {
        log("onConfigurationChanged", from, newConfig);
    }

    public static void onWindowFocusChanged(Activity from, boolean hasFocus) {
        log("onWindowFocusChanged", from, hasFocus);
    }
}
