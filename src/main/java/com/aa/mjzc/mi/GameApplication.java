/*
 * Initializes the MiCommplatform SDK once per process when the application is created, before any
 * activity runs, using an app id and key read from manifest meta-data through GameUtils.
 */
package com.aa.mjzc.mi;

import android.app.Application;
import android.util.Log;

import com.tools.Game.GameUtils;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.List;

public class GameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // 初始化联运SDK
        MiAppInfo appInfo = new MiAppInfo();
        appInfo.setAppId(GameUtils.getMetaDataFromApp(this, "xy_xiaomi_mi_app_id"));
        appInfo.setAppKey(GameUtils.getMetaDataFromApp(this, "xy_xiaomi_mi_app_key"));
        Log.e("sss",GameUtils.getMetaDataFromApp(this, "xy_xiaomi_mi_app_id"));

        // Both init callbacks are empty, so neither the init result nor the end of the splash
        // changes anything here.
        MiCommplatform.Init(this, appInfo, new OnInitProcessListener() {
            @Override
            public void finishInitProcess(List<String> list, int resultCode) {
            }

            @Override
            public void onMiSplashEnd() {

            }
        });
    }
}
