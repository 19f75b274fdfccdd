package com.shjuhe.xieyi;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the channel SDK's privacy-consent screen, built in code: Agree keeps the consent in
 * the app's preferences and calls jumpMain(), Decline finishes; a kept consent calls jumpMain() at
 * once. The buttons carry the tags "agree" and "decline".
 */
public abstract class FirstActivityBase extends Activity {
    private static final String CONSENT = "privacy_agreed";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("privacy", Context.MODE_PRIVATE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (preferences(this).getBoolean(CONSENT, false)) {
            Log.i("stub", "FirstActivityBase consent kept");
            jumpMain();
            return;
        }
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(this);
        text.setText("Privacy policy: agree to go on.");
        layout.addView(text);
        Button agree = new Button(this);
        agree.setText("Agree");
        agree.setTag("agree");
        agree.setOnClickListener(v -> {
            Log.i("stub", "FirstActivityBase agree");
            preferences(this).edit().putBoolean(CONSENT, true).apply();
            jumpMain();
        });
        layout.addView(agree);
        Button decline = new Button(this);
        decline.setText("Decline");
        decline.setTag("decline");
        decline.setOnClickListener(v -> finish());
        layout.addView(decline);
        setContentView(layout);
    }

    public abstract void jumpMain();

    public static void cancelPrivacy(Context context) {
        Log.i("stub", "FirstActivityBase.cancelPrivacy");
        preferences(context).edit().remove(CONSENT).apply();
    }
}
