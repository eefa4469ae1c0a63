/*
 * Reads openId, session token and phone from keys a, b and c, using the empty string for any
 * missing or empty key.
 */
package com.game.gzfx.domain;

import com.game.gzfx.util.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionInfo implements JsonParsable {
  public String openId;
  public String sessionToken;
  public String phone;

  @Override
  public void parse(JSONObject jsonObj) {
    try {
      // The exception is only printed, so if one read throws, the fields after it keep their
      // earlier values.
      this.openId = (JsonUtils.isNullOrEmpty(jsonObj, "a").booleanValue() ? "" : jsonObj.getString("a"));
      this.sessionToken = (JsonUtils.isNullOrEmpty(jsonObj, "b").booleanValue() ? "" : jsonObj.getString("b"));
      this.phone = (JsonUtils.isNullOrEmpty(jsonObj, "c").booleanValue() ? "" : jsonObj.getString("c"));
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
