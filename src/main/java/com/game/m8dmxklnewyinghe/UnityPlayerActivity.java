/*
 * Hosts the Unity player and routes game requests to the channel SDK. JSON from the game is parsed
 * by Gson into GameSdkVo or YingHeZhuXiaoZhangHaoVo, then rebuilt as maps or JSONObjects for
 * SdkFunction calls. SDK results come back through the listener set in sdkInit, become
 * SdkLoginResultVo JSON, and reach Unity through GameSdkBase. Lifecycle, intent, permission and
 * touch callbacks are also passed to ChannelSdkContext, and many go to the Unity player as well.
 * onCreate must run first, because it creates mUnityPlayer and gameSdkBase, which later calls use.
 */
package com.game.m8dmxklnewyinghe;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.game.base.GameSdkBase;
import com.game.base.GameSdkResultState;
import com.game.base.GameSdkVo;
import com.game.base.IGameSdkBase;
import com.game.base.SdkLoginResultVo;
import com.google.gson.Gson;
import com.shjuhe.GameFunction;
import com.shjuhe.sdk.ChannelSdk;
import com.shjuhe.sdk.ChannelSdkContext;
import com.shjuhe.sdk.ChannelSdkListener;
import com.shjuhe.sdk.SdkFunction;
import com.shjuhe.sdk.callback.ExitListener;
import com.shjuhe.sdk.utils.IOUtils;
import com.shjuhe.sdk.utils.JsonUtils;
import com.shjuhe.xieyi.FirstActivityBase;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UnityPlayerActivity extends Activity implements IGameSdkBase {
    protected UnityPlayer mUnityPlayer;
    protected GameSdkBase gameSdkBase;
    /**
     * Set to the newly created activity in onCreate.
     */
    static UnityPlayerActivity instance;

    /**
     * _uid holds the uid from the last successful login and is cleared on every SDK result;
     * _channelId caches the value read by GetChannelName.
     */
    private String _uid, _channelId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature is requested before super.onCreate and setContentView, because
        // Android refuses window features once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        instance = this;
        mUnityPlayer = new UnityPlayer(instance);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        // Created before sdkInit so that listener results can reach Unity through InvokeUnity.
        gameSdkBase = new GameSdkBase(this);
        sdkInit();
        ChannelSdk.getInstance().initMainActivity(this);
    }

    /**
     * 渠道初始化
     */
    private void sdkInit() {
        ChannelSdkContext.init(this, new ChannelSdkListener() {
            // Shared by all callbacks of this listener; each branch that reports a result
            // overwrites it before sending.
            String jsonData = null;

            @Override
            public void onResult(int code, String msg, HashMap<String, Object> data) {
                Log.w("", "_____SDKResult_code：" + code + ",msg:" + msg);
                // Cleared on every result, so only a code 0 result leaves a uid behind.
                _uid = "";
                switch (code) {
                    // Code 0 is a successful login, with uid and token taken from
                    // SdkFunction.getLoginData(). For example, uid "u1" and token "t1" give
                    // {"userid":"u1","token":"t1","loginstate":1}, because Gson leaves out null
                    // fields by default.
                    case 0:
                        //登录成功
                        String uid = SdkFunction.getLoginData().get("uid").toString();
                        String token = SdkFunction.getLoginData().get("token").toString();
                        SdkLoginResultVo result4 = new SdkLoginResultVo();
                        result4.userid = uid;
                        result4.token = token;
                        result4.loginstate = GameSdkResultState.Login_Success;
                        jsonData = new Gson().toJson(result4);
                        _uid = uid;
                        InvokeUnity(jsonData);
                        break;
                    // Codes 1 and 2 both report Login_Failed, so the JSON is just
                    // {"loginstate":2}.
                    case 1:
                        SdkLoginResultVo result = new SdkLoginResultVo();
                        result.loginstate = GameSdkResultState.Login_Failed;
                        jsonData = new Gson().toJson(result);
                        InvokeUnity(jsonData);
                        break;
                    case 2:
                        SdkLoginResultVo result2 = new SdkLoginResultVo();
                        result2.loginstate = GameSdkResultState.Login_Failed;
                        jsonData = new Gson().toJson(result2);
                        InvokeUnity(jsonData);
                        break;
                    // Codes 7, 10 and 999 report Login_Out (3), and 997 reports Login_Exit (4).
                    case 7:
                    case 10:
                        SdkLoginResultVo result3 = new SdkLoginResultVo();
                        result3.loginstate = GameSdkResultState.Login_Out;
                        jsonData = new Gson().toJson(result3);
                        InvokeUnity(jsonData);
                        break;
                    case 997:
                        SdkLoginResultVo result5 = new SdkLoginResultVo();
                        result5.loginstate = GameSdkResultState.Login_Exit;
                        jsonData = new Gson().toJson(result5);
                        InvokeUnity(jsonData);
                        break;
                    // Code 998 only writes a log line; it and any code not listed here send
                    // nothing to Unity.
                    case 998:
                        //获取用户UID
                        Log.w("", "LOGIN_UID");
                        break;
                    case 999:
                        SdkLoginResultVo result6 = new SdkLoginResultVo();
                        result6.loginstate = GameSdkResultState.Login_Out;
                        jsonData = new Gson().toJson(result6);
                        InvokeUnity(jsonData);
                        break;
                }
            }
        });
    }

    /**
     * On the first call, reads the "sdkchannel" key from assets/channelsdk.json with "" as the
     * fallback and caches it. The getString result replaces the "test001" value assigned just
     * before.
     */
    private String GetChannelName() {
        if (_channelId == null) {
            _channelId = "test001";
            String _channelsdk = IOUtils.readAssetsJson(this, "assets/channelsdk.json");
            _channelId = JsonUtils.getString(_channelsdk, "sdkchannel", "");
        }
        return _channelId;

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ChannelSdkContext.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ChannelSdkContext.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ChannelSdkContext.onNewIntent(this, intent);
    }

    /**
     * Each start call runs the platform method first and then passes the same intent to
     * ChannelSdkContext.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        ChannelSdkContext.startActivityForResult(this, intent, requestCode);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        ChannelSdkContext.startActivityForResult(this, intent, requestCode, options);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        ChannelSdkContext.startActivity(this, intent);
    }

    @Override
    public void startActivity(Intent intent, Bundle options) {
        super.startActivity(intent, options);
        ChannelSdkContext.startActivity(this, intent, options);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The SDK sees each touch before normal dispatch, and the dispatch result is returned
        // unchanged.
        ChannelSdkContext.dispatchTouchEvent(this, ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ChannelSdkContext.onRestart(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ChannelSdkContext.onStart(this);
    }

    // Quit Unity
    @Override
    protected void onDestroy() {
        // Unity is quit before super.onDestroy, and the SDK is told last.
        mUnityPlayer.quit();
        super.onDestroy();
        ChannelSdkContext.onDestroy(this);
    }

    // Pause Unity
    @Override
    protected void onPause() {
        super.onPause();
        mUnityPlayer.pause();
        ChannelSdkContext.onPause(this);
    }

    // Resume Unity
    @Override
    protected void onResume() {
        super.onResume();
        mUnityPlayer.resume();
        ChannelSdkContext.onResume(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ChannelSdkContext.onStop(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
        ChannelSdkContext.onConfigurationChanged(this, newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
        ChannelSdkContext.onWindowFocusChanged(this, hasFocus);
    }

    /**
     * Delegates to GameSdkBase, which finishes this activity and kills the process.
     */
    @Override
    public void restartApplication() {
        gameSdkBase.restartApplication();
    }

    /**
     * Parses the JSON and opens the channel forum with the game name, UID, role name and server
     * name.
     */
    public void haopingyouli(String json) {
        YingHeZhuXiaoZhangHaoVo model = new Gson().fromJson(json, YingHeZhuXiaoZhangHaoVo.class);
        GameFunction.INSTANCE.openForum(this, model.GameName, model.UID, model.RoleName, model.ServerName);
    }

    /**
     * Builds a JSON user summary of game name, level, VIP and server name, and opens the SDK chat
     * page with it plus the UID and role name; if a put throws, the page is not opened.
     */
    public void yinghekefu(String json) {
        YingHeZhuXiaoZhangHaoVo model = new Gson().fromJson(json, YingHeZhuXiaoZhangHaoVo.class);
        JSONObject gameUser = new JSONObject();
        try {
            gameUser.put("game_name", model.GameName);//游戏名称
            gameUser.put("level", model.Level);//角色等级
            gameUser.put("vip", model.VipLevel);//VIP
            gameUser.put("server_name", model.ServerName);//服务器名称
            SdkFunction.startChatWeb(this, gameUser.toString(), model.UID, model.RoleName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels privacy consent through FirstActivityBase, then posts a process kill 100 ms later
     * through a Handler on the calling thread's looper.
     */
    public void yinghecancelprivacy() {
        FirstActivityBase.cancelPrivacy(this);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }, 100);
    }

    /**
     * Builds the account-cancellation JSON from the uid, role, server, level and extend fields;
     * openCancellation still runs if a put throws, using whatever keys were already added.
     */
    public void gamezhuxiaozhanghao(String json) {
        YingHeZhuXiaoZhangHaoVo model = new Gson().fromJson(json, YingHeZhuXiaoZhangHaoVo.class);
        JSONObject gameUser = new JSONObject();
        try {
            gameUser.put("uid", model.UID);//用户ID
            gameUser.put("role_name", model.RoleName);//角色名称
            gameUser.put("server_id", model.ServerId);// 服务器ID
            gameUser.put("server_name", model.ServerName);// 服务器名称
            gameUser.put("level", model.Level);// 等级
            gameUser.put("extend", model.Extend);//透传
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SdkFunction.openCancellation(this,gameUser);
    }

    @Override
    public void init() {

    }

    /**
     * Opens the channel login; its outcome arrives later as a result code in the sdkInit listener.
     */
    @Override
    public void login() {
        //登录
        SdkFunction.login(this);
    }


    @Override
    public void logout() {
        //注销
        //渠道SDK进行注销
        SdkFunction.logout();
    }


    // Pass any events not handled by (unfocused) views straight to UnityPlayer
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Every key-up event goes to Unity.
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses are always consumed, so Unity never sees them. The channel exit dialog
        // appears only when SdkFunction.isChannelExit() is true, and confirming it ends the
        // process with System.exit(0).
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (SdkFunction.isChannelExit()) {
                //用户离开游戏/退出游戏
                SdkFunction.exit(new ExitListener() {
                    @Override
                    public void onConfirm() {
                        System.exit(0);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
            return true;
        }
        // All other keys go to Unity.
        return mUnityPlayer.injectEvent(event);
    }

    /* API 12 */
    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    /**
     * Sends the JSON to the "Main Camera" SdkLoginResultListener method through GameSdkBase.
     */
    public void InvokeUnity(String json) {
        gameSdkBase.InvokeUnity(json);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }


    /**
     * Shows the channel exit dialog; neither answer takes any action here, unlike the back-key
     * path.
     */
    @Override
    public void exit() {
        SdkFunction.exit(new ExitListener() {
            @Override
            public void onConfirm() {
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Parses the GameSdkVo JSON and hands a payment map to SdkFunction.pay.
     */
    @Override
    public void recharge(String vo) {
        GameSdkVo model = new Gson().fromJson(vo, GameSdkVo.class);
        HashMap info = new HashMap();

        info.put("role_id", model.Acc);
        info.put("server_id", model.ServerId);
        // The order id is Acc, an underscore and the current epoch milliseconds, so Acc "a1" gives
        // "a1_" followed by the millisecond time.
        info.put("order", model.Acc + "_" + System.currentTimeMillis());
        // Integer division by 100 drops any remainder, so a Price of 650 is sent as the string
        // "6".
        info.put("amount", (model.Price / 100) + "");
        info.put("product_id", model.ProductId);
        info.put("role_name", model.RoleName);
        info.put("server_name", model.ServerName);
        info.put("product_name", model.ItemName);
        // The channel name is appended to Extend after a "|", so Extend "x" with channel "c1"
        // gives "x|c1".
        info.put("extend", model.Extend + "|" + GetChannelName());
        // level is sent as an int here, while update sends it as a string.
        info.put("level", model.RoleLevel);
        info.put("notify_url", model.PayNotice);
        SdkFunction.pay(info);

    }

    /**
     * Parses the GameSdkVo JSON and uploads a role report; the balance, profession and turn-level
     * entries are fixed values.
     */
    @Override
    public void update(String vo) {
        GameSdkVo model = new Gson().fromJson(vo, GameSdkVo.class);
        HashMap info = new HashMap();

        info.put("server_id", model.ServerId);
        info.put("server_name", model.ServerName);
        info.put("role_id", model.Acc);
        info.put("role_name", model.RoleName);
        info.put("level", model.RoleLevel + "");
        info.put("balanceid", 1);
        info.put("balancename", "lingfu");
        info.put("balancenum", model.HasPoint);
        info.put("vip", model.VipLevel);
        info.put("power", model.TotalScore);
        // Only the exact string "男" maps to "male"; any other Sex value is sent as "female".
        info.put("gender", model.Sex.equals("男") ? "male" : "female");
        info.put("professionid", "1");
        info.put("profession", "1");
        info.put("turn_level", "1");

        // Living selects the report type: 1 is start, 2 create, 3 upgrade and 5 pay; any other
        // value sends no "type" key.
        if (model.Living == 2) {
            //角色创建
            info.put("type", "create");

        } else if (model.Living == 1) {
            //进入游戏
            info.put("type", "start");

        } else if (model.Living == 3) {
            //角色升级
            info.put("type", "upgrade");

        } else if (model.Living == 5) {
            //游戏充值
            info.put("type", "pay");
        }
        // partyid is always 0, and only the guild name varies.
        info.put("partyid", 0);
        info.put("partyname", model.GuildName);
        SdkFunction.uploadRole(info);
    }

}
