/*
 * When the channel splash finishes, opens the Unity game activity and closes the splash screen.
 */
package com.game.m8dmxklnewyinghe;

import android.content.Intent;

import com.jhchannel.JHSplashActivity;

public class SplashActivity extends JHSplashActivity{
    @Override
    public void onJHSplashFinish() {
        Intent intent = new Intent(this, UnityPlayerActivity.class);
        startActivity(intent);
        finish();
    }
}
