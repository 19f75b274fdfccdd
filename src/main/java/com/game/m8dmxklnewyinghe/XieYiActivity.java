/*
 * When the base activity calls jumpMain, opens SplashActivity and finishes this screen.
 */
package com.game.m8dmxklnewyinghe;

import android.content.Intent;

import com.shjuhe.xieyi.FirstActivityBase;

public class XieYiActivity extends FirstActivityBase {
    @Override
    public void jumpMain() {
        Intent intent = new Intent(this, SplashActivity.class);
        startActivity(intent);
        finish();
    }
}
