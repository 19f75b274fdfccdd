package com.game.m8dmxklnewyinghe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jhchannel.JHSplashActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app under Robolectric the way Android does, doing only the host's part: it follows
 * each started intent, presses Agree and lets the splash time pass. The README's start command runs
 * it; the plain test command leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Activity[] screens = launch();
        System.out.println("Shown: " + screens[2].getClass().getSimpleName() + " with "
                + ((UnityPlayerActivity) screens[2]).mUnityPlayer.getText());
    }

    static Intent launchIntent() {
        Context context = RuntimeEnvironment.getApplication();
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    static Activity follow(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Returns the privacy screen, the splash and the Unity activity, in the order they were shown. */
    static Activity[] launch() throws ClassNotFoundException {
        Activity privacy = follow(launchIntent());
        View agree = privacy.getWindow().getDecorView().findViewWithTag("agree");
        if (agree != null) {
            agree.performClick();
        }
        Activity splash = follow(shadowOf(privacy).getNextStartedActivity());
        ShadowLooper.idleMainLooper(JHSplashActivity.SPLASH_MILLIS, TimeUnit.MILLISECONDS);
        return new Activity[] {privacy, splash, follow(shadowOf(splash).getNextStartedActivity())};
    }
}
