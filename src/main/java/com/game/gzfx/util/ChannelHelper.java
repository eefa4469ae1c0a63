/*
 * Fills XYSDKService's app id, key and channel from manifest meta-data; init has to run before
 * ApiClient calls that send them.
 */
package com.game.gzfx.util;

import android.content.Context;

import com.game.sdk.XYSDKService;
import com.tools.Game.GameUtils;

/**
 * Reads the XY app id, key and channel from the manifest meta-data.
 */
public class ChannelHelper {
  private static final ChannelHelper instance = new ChannelHelper();

  public static ChannelHelper getInstance() {
    return instance;
  }

  public void init(Context context, String defaultChannel) {
    XYSDKService.appId = GameUtils.getMetaDataFromApp(context, "xy_app_id");
    XYSDKService.appKey = GameUtils.getMetaDataFromApp(context, "xy_app_key");
    String channel = GameUtils.getMetaDataFromApp(context, "xy_channel");
    // A missing xy_channel falls back to the caller's default, while a missing id or key stays
    // null.
    XYSDKService.channelId = channel == null ? defaultChannel : channel;
  }
}
