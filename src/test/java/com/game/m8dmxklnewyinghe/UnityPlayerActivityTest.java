package com.game.m8dmxklnewyinghe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Process;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.shjuhe.sdk.ChannelSdkContext;
import com.shjuhe.sdk.SdkFunction;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

/** Each job from its start; what reaches Unity or the channel is read from the stand-ins' log. */
@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {

    private static List<String> stubLog() {
        return ShadowLog.getLogsForTag("stub").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /**
     * Throws IndexOutOfBoundsException when nothing has been logged (size 0 gives index -1), so
     * call it only after an action that logs.
     */
    private static String last() {
        List<String> log = stubLog();
        return log.get(log.size() - 1);
    }

    /**
     * Drops exactly call.length() characters without checking the prefix, so the newest line must
     * be that call, for example "SdkFunction.pay unpaid {...}". Otherwise the parse fails or reads
     * the wrong text.
     */
    private static JSONObject logged(String call) throws Exception {
        return new JSONObject(last().substring(call.length()));
    }

    /**
     * Each prefix must appear somewhere in the log, in any order and any number of times. The
     * failure message is the prefix that is missing.
     */
    private static void assertLogged(String... starts) {
        for (String start : starts) {
            assertTrue(start, stubLog().stream().anyMatch(line -> line.startsWith(start)));
        }
    }

    private static String toUnity(String method, String message) {
        return "UnityPlayer.UnitySendMessage Main Camera " + method + " " + message;
    }

    /**
     * Runs the whole launch each time: privacy Agree, then the splash delay, then the Unity
     * activity.
     */
    private static UnityPlayerActivity unity() throws Exception {
        return (UnityPlayerActivity) Start.launch()[2];
    }

    @Test
    public void launchShowsPrivacyThenSplashThenUnity() throws Exception {
        // The Application is created before the test body runs, so its channel init is already in
        // the log before any launch.
        assertLogged("ChannelSdk.init " + MyApplication.class.getName());
        Activity[] screens = Start.launch();
        assertTrue(screens[0] instanceof XieYiActivity);
        assertTrue(screens[1] instanceof SplashActivity);
        UnityPlayerActivity activity = (UnityPlayerActivity) screens[2];
        // Both earlier screens finish themselves, and the Unity view is the first child of the
        // content frame.
        assertTrue(screens[0].isFinishing() && screens[1].isFinishing());
        assertSame(activity.mUnityPlayer, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        assertNotNull(activity.gameSdkBase);
        assertLogged("ChannelSdkContext.init UnityPlayerActivity", "ChannelSdk.initMainActivity " + UnityPlayerActivity.class.getName());

        // Within the same test, the consent saved by the Agree click is still in preferences, so a
        // second launch skips the buttons and goes straight on to the splash.
        Activity again = Start.follow(Start.launchIntent());
        assertTrue(again.isFinishing());
        assertEquals(SplashActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginSendsUidAndToken() throws Exception {
        unity().login();
        String uid = SdkFunction.getLoginData().get("uid").toString();
        String token = SdkFunction.getLoginData().get("token").toString();
        assertEquals(toUnity("SdkLoginResultListener", "{\"userid\":\"" + uid + "\",\"token\":\"" + token + "\",\"loginstate\":1}"), last());
    }

    @Test
    public void resultCodesMapToLoginStates() throws Exception {
        unity();
        int[][] codeToState = {{1, 2}, {2, 2}, {7, 3}, {10, 3}, {999, 3}, {997, 4}};
        for (int[] pair : codeToState) {
            ChannelSdkContext.listener.onResult(pair[0], "", null);
            assertEquals(toUnity("SdkLoginResultListener", "{\"loginstate\":" + pair[1] + "}"), last());
        }
        // Code 998 must log nothing at all, which comparing the log size before and after catches.
        int before = stubLog().size();
        ChannelSdkContext.listener.onResult(998, "", null);
        assertEquals(before, stubLog().size());
    }

    @Test
    public void logoutSendsLoginOut() throws Exception {
        UnityPlayerActivity activity = unity();
        activity.login();
        activity.logout();
        assertEquals(toUnity("SdkLoginResultListener", "{\"loginstate\":3}"), last());
    }

    @Test
    public void rechargePaysTheOrder() throws Exception {
        // Taken before recharge, so the order's timestamp suffix must fall between this and the
        // time after the call.
        long before = System.currentTimeMillis();
        unity().recharge("{\"Acc\":\"r1\",\"ServerId\":\"s1\",\"Price\":650,\"Extend\":\"abc\",\"RoleLevel\":12}");
        JSONObject pay = logged("SdkFunction.pay unpaid ");
        // The order is expected as Acc, then "_", then the current milliseconds. A suffix that is
        // not a number fails here with NumberFormatException.
        long millis = Long.parseLong(pay.getString("order").substring("r1_".length()));
        assertTrue(pay.getString("order").startsWith("r1_") && millis >= before && millis <= System.currentTimeMillis());
        // A Price of 650 is expected as the string "6", not "6.5" or "650".
        assertEquals("6", pay.get("amount"));
        assertEquals("元宝", pay.get("product_name"));
        // The game's Extend value must arrive with "|local" appended.
        assertEquals("abc|local", pay.get("extend"));
        // Level stays the number 12 here, while update sends it as the string "3".
        assertEquals(12, pay.get("level"));
        assertEquals("s1", pay.get("server_id"));
    }

    @Test
    public void updateReportsTypeByLivingAndGender() throws Exception {
        UnityPlayerActivity activity = unity();
        // Indexed by Living. Values 0, 4 and 6 must send no type key, which optString turns into
        // null. Values 1, 2, 3 and 5 give start, create, upgrade and pay. Only "男" (used for
        // Living 1) gives male.
        String[] types = {null, "start", "create", "upgrade", null, "pay", null};
        for (int living = 0; living < types.length; living++) {
            activity.update("{\"Living\":" + living + ",\"Sex\":\"" + (living == 1 ? "男" : "女") + "\",\"RoleLevel\":3,\"Acc\":\"r1\"}");
            JSONObject role = logged("SdkFunction.uploadRole ");
            assertEquals(types[living], role.optString("type", null));
            assertEquals(living == 1 ? "male" : "female", role.get("gender"));
            assertEquals("3", role.get("level"));
            assertEquals("r1", role.get("role_id"));
        }
    }

    @Test
    public void exitDialogChoicesDoNothing() throws Exception {
        UnityPlayerActivity activity = unity();
        // The dialog is opened twice; both Confirm and Cancel must leave the activity running.
        for (int choice : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            activity.exit();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            dialog.getButton(choice).performClick();
            assertFalse(activity.isFinishing());
        }
    }

    @Test
    public void backShowsExitDialogAndNeverReachesUnity() throws Exception {
        UnityPlayerActivity activity = unity();
        // Back must be consumed (true) and never injected into Unity. After Cancel, an ordinary
        // key such as A still reaches Unity.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(stubLog().stream().anyMatch(line -> line.startsWith("UnityPlayer.injectEvent")));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        assertTrue(last().startsWith("UnityPlayer.injectEvent KeyEvent { action=ACTION_DOWN"));
    }

    @Test
    public void forumOpensWithGameUidRoleAndServer() throws Exception {
        // The Level field is not expected in the forum call, which takes only game name, uid, role
        // and server.
        unity().haopingyouli("{\"GameName\":\"g\",\"UID\":\"u1\",\"RoleName\":\"r\",\"ServerName\":\"s\",\"Level\":\"9\"}");
        assertEquals("GameFunction.openForum g u1 r s", last());
    }

    @Test
    public void supportChatGetsGameUser() throws Exception {
        unity().yinghekefu("{\"GameName\":\"g\",\"Level\":\"9\",\"VipLevel\":\"2\",\"ServerName\":\"s\",\"UID\":\"u1\",\"RoleName\":\"r\"}");
        // Splitting on spaces works only because the test values contain no spaces and
        // JSONObject.toString writes compact JSON.
        String[] call = last().split(" ");
        assertEquals("SdkFunction.startChatWeb", call[0]);
        JSONObject gameUser = new JSONObject(call[1]);
        assertEquals("g|9|2|s", gameUser.get("game_name") + "|" + gameUser.get("level") + "|" + gameUser.get("vip") + "|" + gameUser.get("server_name"));
        assertEquals("u1 r", call[2] + " " + call[3]);
    }

    @Test
    public void cancelPrivacyClearsConsentThenKills() throws Exception {
        // The kill is delayed: there is none right after the call, and there is one after 100 ms
        // of main-looper time. The consent is removed by then, so the next launch shows Agree
        // again.
        unity().yinghecancelprivacy();
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        Activity privacy = Start.follow(Start.launchIntent());
        assertFalse(privacy.isFinishing());
        assertNotNull(privacy.getWindow().getDecorView().findViewWithTag("agree"));
    }

    @Test
    public void accountCancellationGetsRoleAndServer() throws Exception {
        unity().gamezhuxiaozhanghao("{\"UID\":\"u1\",\"RoleName\":\"r\",\"ServerId\":\"7\",\"ServerName\":\"s\",\"Level\":\"9\",\"Extend\":\"x\"}");
        JSONObject gameUser = logged("SdkFunction.openCancellation ");
        // Compared as text, so the activity must put the keys in exactly this order.
        assertEquals("{\"uid\":\"u1\",\"role_name\":\"r\",\"server_id\":\"7\",\"server_name\":\"s\",\"level\":\"9\",\"extend\":\"x\"}", gameUser.toString());
    }

    @Test
    public void restartRelaunchesAndKills() throws Exception {
        UnityPlayerActivity activity = unity();
        activity.restartApplication();
        assertTrue(activity.isFinishing());
        // Polls with real sleeps, for at most 100 × 20 ms = 2 s, rather than idling the main
        // looper.
        for (int wait = 0; wait < 100 && !ShadowProcess.wasKilled(Process.myPid()); wait++) {
            Thread.sleep(20);
        }
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        Intent restart = shadowOf(activity).getNextStartedActivity();
        // The relaunch targets the privacy screen with CLEAR_TOP, so the consent check runs again.
        assertEquals(XieYiActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void lifecycleAndInputReachUnityAndChannel() throws Exception {
        // Built directly rather than launched, so no privacy screen or splash comes first; setup()
        // runs create, start and resume.
        ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        UnityPlayerActivity activity = controller.get();
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape).windowFocusChanged(false).newIntent(new Intent("next"));
        MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
        // The same event goes through both paths, and the final count expects exactly two
        // MotionEvent injections for these two calls.
        activity.dispatchTouchEvent(touch);
        activity.onGenericMotionEvent(touch);
        activity.onKeyUp(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
        // RESULT_OK is -1, which is why the expected log reads [1, -1, null].
        activity.onActivityResult(1, Activity.RESULT_OK, null);
        activity.onRequestPermissionsResult(2, new String[] {"p"}, new int[] {0});
        activity.startActivityForResult(new Intent("pick"), 3);
        activity.startActivity(new Intent("view"));
        // Pause and stop run twice, with restart and resume between them; destroy must end in
        // UnityPlayer.quit.
        controller.pause().stop().restart().resume().pause().stop().destroy();
        assertLogged("UnityPlayer.configurationChanged", "UnityPlayer.windowFocusChanged false", "UnityPlayer.pause",
                "UnityPlayer.resume", "UnityPlayer.quit", "UnityPlayer.injectEvent MotionEvent { action=ACTION_DOWN",
                "UnityPlayer.injectEvent KeyEvent { action=ACTION_UP",
                "ChannelSdkContext.onConfigurationChanged", "ChannelSdkContext.onWindowFocusChanged UnityPlayerActivity [false]",
                "ChannelSdkContext.onNewIntent UnityPlayerActivity [Intent { act=next", "ChannelSdkContext.dispatchTouchEvent",
                "ChannelSdkContext.onActivityResult UnityPlayerActivity [1, -1, null]",
                "ChannelSdkContext.onRequestPermissionsResult UnityPlayerActivity [2, [p], [0]]",
                "ChannelSdkContext.startActivityForResult UnityPlayerActivity [Intent { act=pick }, 3]",
                "ChannelSdkContext.startActivity UnityPlayerActivity [Intent { act=view }]",
                "ChannelSdkContext.onPause", "ChannelSdkContext.onStop", "ChannelSdkContext.onRestart",
                "ChannelSdkContext.onResume", "ChannelSdkContext.onDestroy");
        assertEquals(2, stubLog().stream().filter(line -> line.startsWith("UnityPlayer.injectEvent MotionEvent")).count());
    }

    @Test
    public void defaultBridgeSendsToMainCamera() throws Exception {
        UnityPlayerActivity activity = unity();
        // Each call on the default bridge sends a fixed Unity method with an empty message. The
        // last four log lines check both the order and that nothing came after.
        activity.gameSdkBase.init();
        activity.gameSdkBase.login();
        activity.gameSdkBase.logout();
        activity.gameSdkBase.InvokeUnity("{\"loginstate\":5}");
        List<String> log = stubLog();
        assertEquals(List.of(toUnity("InitSdk", ""), toUnity("LoginSdk", ""), toUnity("LogoutSdk", ""),
                toUnity("SdkLoginResultListener", "{\"loginstate\":5}")), log.subList(log.size() - 4, log.size()));
    }
}
