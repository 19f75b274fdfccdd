/*
 * Bridges the Android activity and Unity: init, login and logout each send a fixed method name
 * with an empty message to the Unity object "Main Camera", and InvokeUnity sends a JSON login
 * result to that object's SdkLoginResultListener.
 */
package com.game.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.unity3d.player.UnityPlayer;

public class GameSdkBase implements IGameSdkBase {

	private Activity activity;
	/**
	 * The activity's base context, which the restart thread uses to look up and start the launch
	 * intent.
	 */
	private Context context;

	public GameSdkBase(Activity activity) {
		this.activity = activity;
		this.context = this.activity.getBaseContext();
	}

	/**
	 * Starts the package's launch intent with FLAG_ACTIVITY_CLEAR_TOP on a background thread, then
	 * kills the current process, while the calling thread finishes the activity at once.
	 */
	public void restartApplication() {
		new Thread() {
			public void run() {
				Intent LaunchIntent = null;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
					LaunchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
				}
				LaunchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(LaunchIntent);
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		}.start();
		activity.finish();
	}

	public void init() {
		UnityPlayer.UnitySendMessage("Main Camera", "InitSdk", "");
	}

	public void login() {
		UnityPlayer.UnitySendMessage("Main Camera", "LoginSdk", "");
	}

	public void logout() {
		UnityPlayer.UnitySendMessage("Main Camera", "LogoutSdk", "");
	}

	public void exit() {

	}

	public void recharge(String vo) {

	}

	public void update(String vo) {

	}

	public void InvokeUnity(String json) {
		UnityPlayer.UnitySendMessage("Main Camera", "SdkLoginResultListener", json);
	}
}
