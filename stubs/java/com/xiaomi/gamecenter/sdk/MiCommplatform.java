// Stand-in for the Mi game SDK (an outside sign-in and billing SDK): only the members this app calls.
// It keeps what it is given, so a test can read it, and its exit dialog answers 10001 for exit.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.ArrayList;

public class MiCommplatform {
    private static final MiCommplatform instance = new MiCommplatform();
    public MiAppInfo appInfo;
    public RoleData roleData;
    public Activity activity;

    public static MiCommplatform getInstance() {
        return instance;
    }

    public static void Init(Context context, MiAppInfo appInfo, OnInitProcessListener listener) {
        instance.appInfo = appInfo;
        listener.finishInitProcess(new ArrayList<String>(), 0);
        listener.onMiSplashEnd();
    }

    public void miAppExit(Activity activity, final OnExitListner listener) {
        this.activity = activity;
        new AlertDialog.Builder(activity)
                .setMessage("退出游戏？")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onExit(10001);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onExit(10002);
                    }
                })
                .show();
    }

    public void submitRoleData(Activity activity, RoleData data) {
        this.activity = activity;
        this.roleData = data;
    }

    public void onMainActivityDestory(Activity activity) {
        if (this.activity == activity) {
            this.activity = null;
        }
    }
}
