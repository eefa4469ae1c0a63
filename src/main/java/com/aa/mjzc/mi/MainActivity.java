/*
 * Hosts the game page in a web view and relays calls between its JavaScript and GameSDKUtils.
 * initDate asks for the phone-state permission, builds the page url from the app's short name and
 * installs a listener that posts each SDK result back to the page on the UI thread. jsToApp sends
 * each request type from the page to the matching GameSDKUtils method. Lifecycle callbacks are
 * forwarded to the static hook of the same name, after the superclass call where there is one.
 */
package com.aa.mjzc.mi;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;

import com.tools.Game.GameListener;
import com.tools.Game.GameUtils;
import com.tools.Game.LogUtils;
import com.tools.web.WebViewActivity;

import org.json.JSONObject;

public class MainActivity extends WebViewActivity {
    /**
     * Set on the first login request from the page and never cleared. Login results that arrive
     * before that request are logged but not passed to the page.
     */
    private boolean isLoginRequested = false;
    @Override
    protected void initDate() {
        requestPhoneStatePermission();
        url="https://sdk.platform.example/xunyou/init/game/"+GameUtils.getAppAbbName(this);
        // Each callback forwards its success flag and JSON text under the matching CALLTYPE; only
        // login is gated by isLoginRequested.
        GameSDKUtils.init(this, new GameListener() {
            @Override
            public void onReceiveLogin(boolean isSuccess, JSONObject object) {
                LogUtils.e("登陆参数："+object.toString());
                if(isLoginRequested)
                    appToJsFun(CALLTYPE.LOGIN, isSuccess, object.toString());
            }

            @Override
            public void onReceiveExit(boolean isQuit, JSONObject object) {
                appToJsFun(CALLTYPE.EXIT, isQuit, object.toString());
            }

            @Override
            public void onReceivePay(boolean isSuccess, JSONObject object) {
                appToJsFun(CALLTYPE.PAY, isSuccess, object.toString());
            }

            @Override
            public void onReceiveRoleCreate(boolean isSuccess, JSONObject object) {
                appToJsFun(CALLTYPE.CREATEROLE, isSuccess, object.toString());
            }

            @Override
            public void onReceiveRoleUpdate(boolean isSuccess, JSONObject object) {
                appToJsFun(CALLTYPE.ROLEUPGRADE, isSuccess, object.toString());
            }

            @Override
            public void onReceiverInit(boolean isSuccess, JSONObject object) {
                appToJsFun(CALLTYPE.INIT, isSuccess, object.toString());

            }
        });
    }

    /**
     * runOnUiThread runs appToJs at once when already on the UI thread and posts it otherwise, so
     * SDK callbacks can report from any thread.
     */
    private void appToJsFun(final CALLTYPE calltype, final boolean isSuccess, final String data) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                appToJs(calltype, isSuccess, data);

            }
        });
    }

    @Override
    protected void jsToApp(RECEIVETYPE type, JSONObject data) {
        LogUtils.e("jsToApp:"+data.toString()+"\n type: "+type);
        switch (type) {
            // INIT answers the page at once with success and empty data, without touching either
            // SDK.
            case INIT:
                appToJsFun(CALLTYPE.INIT, true, "");
                break;
            case ROLEUPGRADE:
                GameSDKUtils.roleUpdate(data);
                break;
            case ENTERGAME:
                GameSDKUtils.enterGame(data);
                break;
            // INDULGE is accepted and ignored, and types not listed here fall through the switch
            // with no reply.
            case INDULGE:

                break;
            case EXIT:
                GameSDKUtils.exit(data);
                break;
            case PAY:
                GameSDKUtils.toPay(data);
                break;
            case CREATEROLE:
                GameSDKUtils.roleCreate(data);
                break;
            case LOGIN:
                // The flag is set before login starts, so even a success callback that arrives
                // immediately is forwarded.
                isLoginRequested = true;
                GameSDKUtils.login(data);
                break;
            case LOGOUT:
                GameSDKUtils.logout(data);
                break;

        }
    }
    private void requestPhoneStatePermission() {
        // Without the permission, a dialog that cannot be dismissed asks for it. Confirm requests
        // it with code 8888, and Cancel kills the process. The grant result itself is not checked
        // here.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED){
            new AlertDialog.Builder(this)
                    .setMessage("游戏需要获取您的设备码")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(MainActivity.this, new String[]{
                                    Manifest.permission.READ_PHONE_STATE,
                            }, 8888);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    })
                    .setCancelable(false)
                    .show();
        }
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Passes this activity rather than newBase; the hook is empty either way.
        GameSDKUtils.attachBaseContext(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        GameSDKUtils.onActivityResult(requestCode, resultCode, data);
    }




    @Override
    public void onBackPressed() {
        // super is not called, so back does not finish the activity here. The first back press is
        // intercepted in onKeyDown instead.
        GameSDKUtils.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        GameSDKUtils.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GameSDKUtils.onDestroy();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super.onKeyDown runs first as an argument, for every key including back. Its result is
        // returned only when GameSDKUtils does not intercept the key.
        return GameSDKUtils.onKeyDown(keyCode, event, super.onKeyDown(keyCode, event));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        GameSDKUtils.onNewIntent(intent);
    }
    @Override
    protected void onPause() {
        super.onPause();
        GameSDKUtils.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        GameSDKUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        GameSDKUtils.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GameSDKUtils.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        GameSDKUtils.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        GameSDKUtils.onStop();
    }
}
