/*
 * Loads the SDK's remote configuration in the background and publishes it through XYSDKService's
 * static fields. doInBackground calls fetchConfig, which queries the server with
 * XYSDKService.appKey and parses the reply into a ResultInfo plus config, channels and payUrl.
 * onPostExecute then calls applyConfig on the main thread. On failure it shows the message; on
 * success it starts the logo and banner downloads. XYSDKManager.init starts this task only when a
 * network is connected.
 */
package com.game.sdk;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

import com.game.gzfx.domain.ImageInfo;
import com.game.gzfx.domain.ResultInfo;
import com.game.gzfx.domain.SessionInfo;
import com.game.gzfx.util.ApiClient;
import com.game.gzfx.util.BitmapLoader;
import com.game.gzfx.util.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ConfigLoadTask extends AsyncTask<Void, Void, ResultInfo>
{
  final XYSDKManager manager;

  ConfigLoadTask(XYSDKManager manager)
  {
    this.manager = manager;
  }

  /**
   * Returns code -1 for an empty response, and also when parsing throws.
   */
  protected ResultInfo fetchConfig(Void... params)
  {
    ResultInfo resultInfo = new ResultInfo();
    try
    {
      // Runs on the background thread, so the blocking network call does not stall the UI; appKey
      // is read at this point, not when the task is created.
      String jsonString = ApiClient.getInstance(XYSDKManager.acontext).initSdk(XYSDKService.appKey);
      if ((jsonString == null) || ("".equals(jsonString)))
      {
        resultInfo.resultCode = -1;
        resultInfo.message = "连接服务异常";
        return resultInfo;
      }
      JSONObject jsonObject = new JSONObject(jsonString);
      String code = jsonObject.getString("code");
      // Success is code 1: a reply {"code":"1","msg":"ok",...} gives resultCode 1 and message
      // "ok". A non-numeric code makes getInt throw, which falls through to the -1 result below.
      resultInfo.resultCode = JsonUtils.isNullOrEmpty(jsonObject, "code").booleanValue() ? 0 : jsonObject.getInt("code");
      resultInfo.message = JsonUtils.isNullOrEmpty(jsonObject, "msg").booleanValue() ? "" : jsonObject.getString("msg");
      if ((code != null) && ("1".equals(code)) && (!(JsonUtils.isNullOrEmpty(jsonObject, "data"))))
      {
        // data is read as text and parsed again; its keys a, b, c and d become the logo URL,
        // banner URL, channel array and pay URL.
        JSONObject data = new JSONObject(jsonObject.getString("data"));
        ImageInfo config = new ImageInfo();
        config.logoUrl = JsonUtils.isNullOrEmpty(data, "a").booleanValue() ? "" : data.getString("a");
        config.bannerUrl = JsonUtils.isNullOrEmpty(data, "b").booleanValue() ? "" : data.getString("b");
        String payUrl = JsonUtils.isNullOrEmpty(data, "d").booleanValue() ? "" : data.getString("d");


          SessionInfo[] channels = (SessionInfo[])JsonUtils.parseArray(SessionInfo.class, data.getJSONArray("c").toString());
        // The shared statics are assigned only after every field has parsed. A missing c array
        // throws at the line above and leaves the previous config, channels and payUrl untouched.
        XYSDKService.channels = channels;
        XYSDKService.config = config;
        XYSDKService.payUrl = payUrl;
      }
      return resultInfo;
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    catch (NullPointerException e)
    {
      e.printStackTrace();
    }
    // Reached only through a caught exception, since the successful paths returned earlier.
    resultInfo.resultCode = -1;
    resultInfo.message = "连接服务异常";
    return resultInfo;
  }

  protected void applyConfig(ResultInfo resultInfo)
  {
    super.onPostExecute(resultInfo);
    // Any code other than 1 shows the server or connection message and downloads nothing.
    if ((resultInfo != null) && (resultInfo.resultCode != 1))
    {
      Toast.makeText(XYSDKManager.acontext, resultInfo.message, Toast.LENGTH_SHORT).show();
    }
    else
    {
      String logoUrl = XYSDKService.config.logoUrl;
      String bannerUrl = XYSDKService.config.bannerUrl;
      if ((logoUrl != null) && (!"".equals(logoUrl)))
      {
        LogoCallback logolistener = new LogoCallback(this);
        // Both the immediate return and the LogoCallback write config.logo, so the logo is set
        // whichever way BitmapLoader delivers it; the banner below follows the same pattern.
        Bitmap bitIco = BitmapLoader.loadBitmap(logoUrl, XYSDKManager.acontext, logolistener);
        if (bitIco != null)
          XYSDKService.config.logo = bitIco;
      }
      if ((bannerUrl != null) && (!"".equals(bannerUrl)))
      {
        BannerCallback bannerlistener = new BannerCallback(this);
        Bitmap bitbanner = BitmapLoader.loadBitmap(bannerUrl, XYSDKManager.acontext, bannerlistener);
        if (bitbanner != null)
          XYSDKService.config.banner = bitbanner;
      }
    }
  }

    @Override
    protected ResultInfo doInBackground(Void... params)
    {
        return fetchConfig(params);
    }

    @Override
    protected void onPostExecute(ResultInfo resultInfo)
    {
        applyConfig(resultInfo);
    }
}
