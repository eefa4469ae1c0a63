/*
 * Routes game events from the web page to the XYSDKManager and MiCommplatform SDKs through static
 * methods. init must run first: it stores the context and listener in the base class's static
 * fields and caches the manager that login, toPay and onDestroy use. Login results go back through
 * the stored GameListener as JSON. Entering the game, creating a role and updating a role all
 * share one report path. The back key opens the SDK exit dialog, and most other lifecycle hooks
 * are empty.
 */
package com.aa.mjzc.mi;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.game.sdk.XYSDKManager;
import com.game.gzfx.domain.LoginErrorMsg;
import com.game.gzfx.domain.LogincallBack;
import com.game.gzfx.domain.OnLoginListener;
import com.game.gzfx.domain.OnPaymentListener;
import com.game.gzfx.domain.PaymentCallbackInfo;
import com.game.gzfx.domain.PaymentErrorMsg;
import com.tools.Game.GameListener;
import com.tools.Game.GameParams;
import com.tools.Game.GameSDKBase;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;

import org.json.JSONException;
import org.json.JSONObject;

public class GameSDKUtils extends GameSDKBase {
    /**
     * Set only by init and null until then, so login, toPay or onDestroy called before init throws
     * NullPointerException.
     */
    public static XYSDKManager sdkmanager;
    public static void attachBaseContext(Context newBase) {
    }
    public static void init(Context context, GameListener gameListener) {
        mContext=context;
        mGameListener=gameListener;
        sdkmanager = XYSDKManager.getInstance(mContext);

    }

    public static void login(JSONObject object) {
        Log.e("111","点击登陆");
        // The listener turns the SDK's LogincallBack into JSON with token, login_time and
        // user_name. A JSONException only prints a trace, and the listener still receives success
        // with whatever fields were already put.
        sdkmanager.showLogin(mContext, true, new OnLoginListener() {
            @Override
            public void loginSuccess(LogincallBack logincallBack) {
                JSONObject data=new JSONObject();
                try {
                    data.put("token",logincallBack.token);
                    data.put("login_time",logincallBack.logintime);
                    data.put("user_name",logincallBack.username);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mGameListener.onReceiveLogin(true,data);
            }

            @Override
            public void loginError(LoginErrorMsg loginErrorMsg) {
                Toast.makeText(getActivity(), "code:"+loginErrorMsg.code+" msg:"+loginErrorMsg.msg,Toast.LENGTH_LONG).show();
            }
        });
    }

    public static void logout(JSONObject object) {
    }

    public static void enterGame(JSONObject object) {
        sendRole(object);
    }



    public static void exit(JSONObject object) {
    }

    public static void exitGame() {
    }

    public static void roleCreate(JSONObject object) {
        sendRole(object);
    }

    public static void roleUpdate(JSONObject object) {
        sendRole(object);
    }

    /**
     * Maps the GameParams view of the incoming JSON onto the keys service, role, grade, roleId,
     * ServerId, ZoneId and ZoneName, then submits them with the fixed type 1. enterGame,
     * roleCreate and roleUpdate therefore make identical calls. Any exception, from building the
     * JSON or from the submit, is swallowed, and nothing reaches the listener.
     */
    private static void sendRole(JSONObject object) {
        GameParams game_params = new GameParams(object);
        try{
            JSONObject obj=new JSONObject();
            obj.put("service", game_params.getServer_name());
            obj.put("role", game_params.getRoleRoleName());
            obj.put("grade", game_params.getRole_level());
            obj.put("roleId", game_params.getRoleRoleId());
            obj.put("ServerId", game_params.getServer_id());
            obj.put("ZoneId", game_params.getZone_id());
            obj.put("ZoneName", game_params.getZone_name());
            XYSDKManager.getInstance(mContext).submitExtendData(1, obj);
        }catch (Exception e){

        }

    }

    public static void toPay(JSONObject object) {
        final GameParams game_params = new GameParams(object);
        // Role details travel in the Bundle, while role id, money, server id, product name,
        // description and ext1 go as positional showPay arguments. Success does nothing, and a
        // failure shows a long toast with the code, the message and the amount.
        Bundle b=new Bundle();
        b.putString("balance",game_params.getRole_balence());
        b.putString("vip",game_params.getRole_vip());
        b.putString("lv",game_params.getRole_level());
        b.putString("partyName",game_params.getParty());
        b.putString("roleName",game_params.getRoleRoleName());
        b.putString("roleId",game_params.getRoleRoleId());
        b.putString("serverName",game_params.getServer_name());
        sdkmanager.showPay(mContext, game_params.getRoleRoleId(), game_params.getMoney(), game_params.getServer_id(), game_params.getProduct_name(), game_params.getProduct_des(), game_params.getExt1(), b, new OnPaymentListener() {
            @Override
            public void paymentError(PaymentErrorMsg paymentErrorMsg) {
                Toast.makeText(getActivity(), "充值失败：code:"+paymentErrorMsg.code+"  ErrorMsg:"+paymentErrorMsg.msg+"  预充值的金额："+paymentErrorMsg.money,Toast.LENGTH_LONG).show();
            }

            @Override
            public void paymentSuccess(PaymentCallbackInfo paymentInfor) {
            }
        });
    }

    public static void onStart(){

    }
    public static void onRestart(){
    }
    public static void onResume(){

    }
    public static void onPause(){

    }
    public static void onStop(){

    }
    //activity的onDestroy中调用
    public static void onDestroy(){

        // Tells MiCommplatform the main activity is going away, then recycles the cached manager;
        // the field keeps its reference afterwards.
        MiCommplatform.getInstance().onMainActivityDestory(getActivity());
        sdkmanager.recycle();
    }
    public static void onTerminate(){
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }



    public  static void onNewIntent(Intent intent) {
    }



    //activity的onBackPressed中调用
    public static void onBackPressed() {
    }

    public static void onConfigurationChanged(Configuration newConfig) {
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
    /**
     * 返回键处理，弹出小米退出框
     *@param keyCode 按下的键
     *@param event 点击的事件
     *@param onKeyDown 默认的返回
     *@return 是否要拦截
     */
    public static boolean onKeyDown(int keyCode, KeyEvent event, boolean onKeyDown) {
        // Only the first event of a held back key (repeat count 0) is intercepted, and it returns
        // true. Any other key, or an auto-repeated back event, returns the caller's default
        // result. In the exit callback the process is killed only for code 10001; any other code
        // leaves the game running.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            MiCommplatform.getInstance().miAppExit(getActivity(), new OnExitListner() {
                @Override
                public void onExit(int code) {
                    if(code == 10001){
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                }
            });
            return true;
        }

        return onKeyDown;
    }
}
