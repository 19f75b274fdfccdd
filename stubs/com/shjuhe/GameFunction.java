package com.shjuhe;

import android.app.Activity;
import android.util.Log;

/** Stand-in for the channel SDK's game functions: the forum only logs what it got under the tag "stub". */
public class GameFunction {
    public static final GameFunction INSTANCE = new GameFunction();

    public void openForum(Activity activity, String gameName, String uid, String roleName, String serverName) {
        Log.i("stub", "GameFunction.openForum " + gameName + " " + uid + " " + roleName + " " + serverName);
    }
}
