package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.InputEvent;
import android.widget.TextView;

/**
 * Stand-in for the Unity engine's player: a plain view (a solid colour with a word) that logs every
 * call under the tag "stub".
 */
public class UnityPlayer extends TextView {

    public UnityPlayer(Context context) {
        super(context);
        setText("Unity");
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.rgb(0x20, 0x40, 0x80));
        setGravity(Gravity.CENTER);
        setFocusable(true);
        log("new");
    }

    private static void log(String call) {
        Log.i("stub", "UnityPlayer." + call);
    }

    /**
     * Only logs the call in this stub, unlike Unity, which delivers the message to the named
     * method on the named object in the running scene.
     */
    public static void UnitySendMessage(String object, String method, String message) {
        log("UnitySendMessage " + object + " " + method + " " + message);
    }

    public void quit() {
        log("quit");
    }

    public void pause() {
        log("pause");
    }

    public void resume() {
        log("resume");
    }

    public void configurationChanged(Configuration config) {
        log("configurationChanged " + config);
    }

    public void windowFocusChanged(boolean hasFocus) {
        log("windowFocusChanged " + hasFocus);
    }

    public boolean injectEvent(InputEvent event) {
        log("injectEvent " + event);
        return true;
    }
}
