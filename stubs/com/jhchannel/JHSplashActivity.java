package com.jhchannel;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the channel SDK's splash: a plain screen built in code that calls onJHSplashFinish()
 * on the main looper after a short delay.
 */
public abstract class JHSplashActivity extends Activity {
    public static final long SPLASH_MILLIS = 1500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView splash = new TextView(this);
        splash.setText("Splash");
        splash.setTextColor(Color.BLACK);
        splash.setBackgroundColor(Color.rgb(0xF0, 0xC0, 0x40));
        splash.setGravity(Gravity.CENTER);
        setContentView(splash);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            Log.i("stub", "JHSplashActivity.onJHSplashFinish");
            onJHSplashFinish();
        }, SPLASH_MILLIS);
    }

    public abstract void onJHSplashFinish();
}
