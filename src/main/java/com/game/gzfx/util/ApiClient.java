/*
 * Sends JSON POST requests to the XY server and returns the raw reply text. getInstance builds one
 * shared client whose base URL is read from meta-data on first use. Each endpoint builds its body
 * from key-value pairs with json, mostly including XYSDKService.appKey, and hands it to post. post
 * writes the body, requires HTTP 200 and reads the reply as UTF-8. A non-200 status and an
 * IOException both give null, so callers cannot tell them apart.
 */
package com.game.gzfx.util;

import android.content.Context;

import com.game.sdk.XYSDKService;
import com.tools.Game.GameUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP calls to the XY server, whose base URL is the meta-data xy_sdk_url. Each call returns the
 * response body, {"code":..., "msg":..., "data":...}, or null when it fails.
 */
public class ApiClient {
  private static ApiClient instance;
  private final String baseUrl;

  private ApiClient(Context context) {
    this.baseUrl = GameUtils.getMetaDataFromApp(context, "xy_sdk_url");
  }

  /**
   * Synchronized so two threads cannot build two clients; the Context of the first call fixes the
   * base URL for the process.
   */
  public static synchronized ApiClient getInstance(Context context) {
    if (instance == null) {
      instance = new ApiClient(context);
    }
    return instance;
  }

  public String initSdk(String appKey) {
    return post("sdk/init", json("appKey", appKey, "channel", XYSDKService.channelId));
  }

  public String login(String user, String password) {
    return post("user/login", json("appKey", XYSDKService.appKey, "user", user, "password", password));
  }

  /**
   * Needs a finished login: XYSDKService.session must be set, or reading appId throws.
   */
  public String requestGameOrder(String info, int money) {
    return post("pay/order", json("appKey", XYSDKService.appKey, "user", XYSDKService.session.appId,
        "device", info, "money", money));
  }

  public String setGameInfo(int index, JSONObject data) {
    return post("role", json("appKey", XYSDKService.appKey, "type", index, "data", data));
  }

  public String logout(String session) {
    // The session string is posted as it is, not wrapped by json.
    return post("user/logout", session);
  }

  public String fetchKefu() {
    return post("kefu", json("appKey", XYSDKService.appKey, "user", XYSDKService.session.appId));
  }

  /**
   * Arguments alternate key and value, keys being Strings: json("a", 1, "b", "x") gives
   * {"a":1,"b":"x"}. org.json drops a key whose value is null.
   */
  private static String json(Object... pairs) {
    JSONObject json = new JSONObject();
    try {
      for (int i = 0; i < pairs.length; i += 2) {
        json.put((String) pairs[i], pairs[i + 1]);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return json.toString();
  }

  private String post(String path, String body) {
    try {
      HttpURLConnection conn = (HttpURLConnection) new URL(baseUrl + path).openConnection();
      conn.setConnectTimeout(10000);
      conn.setReadTimeout(10000);
      conn.setDoOutput(true);
      conn.setRequestMethod("POST");
      conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
      try (OutputStream out = conn.getOutputStream()) {
        out.write(body.getBytes("UTF-8"));
      }
      // Any other status, even another 2xx, gives null without reading the reply.
      if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
        return null;
      }
      try (InputStream in = conn.getInputStream()) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
          bytes.write(buffer, 0, n);
        }
        return bytes.toString("UTF-8");
      }
    } catch (IOException e) {
      Logger.log(path + ": " + e);
      return null;
    }
  }
}
