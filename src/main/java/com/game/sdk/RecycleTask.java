/*
 * Ends the session on the server and then shuts the SDK service down. uploadSession runs off the
 * main thread and sends the session's login JSON to the logout call. onRecycled then clears
 * loggedIn and stops XYSDKService, so the flag drops only after the logout request has returned.
 */
package com.game.sdk;

import android.content.Intent;
import android.os.AsyncTask;

import com.game.gzfx.util.ApiClient;

import org.json.JSONObject;

class RecycleTask extends AsyncTask<Void, Void, Void>
{
  final XYSDKManager manager;

  RecycleTask(XYSDKManager manager)
  {
    this.manager = manager;
  }

  protected Void uploadSession(Void... params)
  {
      JSONObject logObj = XYSDKService.session.toLoginJson();
      ApiClient.getInstance(XYSDKManager.acontext).logout(logObj.toString());
    return null;
  }

  protected void onRecycled(Void result)
  {
    super.onPostExecute(result);
    XYSDKService.loggedIn = false;
    Intent serviceIntent = new Intent(XYSDKManager.acontext, XYSDKService.class);
    XYSDKManager.acontext.stopService(serviceIntent);
  }

    @Override
    protected Void doInBackground(Void... params)
    {
        return uploadSession(params);
    }

    @Override
    protected void onPostExecute(Void v)
    {
        onRecycled(v);
    }
}
