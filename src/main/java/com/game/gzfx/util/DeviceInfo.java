/*
 * Serializes XYSDKService.deviceInfo once into a JSON string held in a static field; getInfo
 * returns it, null until init has run. Neither getter uses its Context.
 */
package com.game.gzfx.util;

import android.content.Context;

import com.game.gzfx.domain.SdkConfig;
import com.game.sdk.XYSDKService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device description sent with an order, built from XYSDKService.deviceInfo.
 */
public class DeviceInfo {
  private static String info;

  public static String getChannel(Context context) {
    return XYSDKService.channelId;
  }

  /**
   * XYSDKService.deviceInfo must be set before this, or reading its fields throws.
   */
  public static void init(Context context) {
    SdkConfig config = XYSDKService.deviceInfo;
    JSONObject json = new JSONObject();
    try {
      json.put("a", config.imei);
      json.put("b", config.phoneInfo);
      json.put("c", config.version);
      json.put("d", config.channel);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    info = json.toString();
  }

  public static String getInfo(Context context) {
    return info;
  }
}
