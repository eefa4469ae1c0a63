package com.tools.Game;

import org.json.JSONObject;

/**
 * Results from the channel SDKs, handed back to the page.
 */
public interface GameListener {
    void onReceiveLogin(boolean isSuccess, JSONObject object);

    void onReceiveExit(boolean isQuit, JSONObject object);

    void onReceivePay(boolean isSuccess, JSONObject object);

    void onReceiveRoleCreate(boolean isSuccess, JSONObject object);

    void onReceiveRoleUpdate(boolean isSuccess, JSONObject object);

    void onReceiverInit(boolean isSuccess, JSONObject object);
}
