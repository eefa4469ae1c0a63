/*
 * Runnable that XYSDKManager.submitExtendData queues on TaskRunner, passing the caller's index and
 * the raw extend JSON unchanged to ApiClient.setGameInfo.
 */
package com.game.sdk;

import com.game.gzfx.util.ApiClient;

import org.json.JSONObject;

class SubmitExtendTask implements Runnable
{
  final int index;
  final JSONObject data;
  final XYSDKManager manager;

  SubmitExtendTask(XYSDKManager manager, int index, JSONObject data)
  {
    this.manager = manager;
    this.index = index;
    this.data = data;
  }

  @Override
  public void run()
  {
    ApiClient.getInstance(XYSDKManager.acontext).setGameInfo(this.index, this.data);
  }
}
