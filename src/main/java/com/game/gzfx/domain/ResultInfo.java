/*
 * Reads the server envelope of code, msg and data into fields, using 0 or the empty string for any
 * missing or empty key.
 */
package com.game.gzfx.domain;

import com.game.gzfx.util.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ResultInfo implements JsonParsable {
  public int resultCode;
  public String message;
  public String data;

  @Override
  public void parse(JSONObject jsonObj) {
    try {
      // data stays a raw string for the caller to parse again; a non-numeric code throws
      // JSONException, which is only printed, so data and message keep their earlier values.
      this.resultCode = (JsonUtils.isNullOrEmpty(jsonObj, "code").booleanValue() ? 0 : jsonObj.getInt("code"));
      this.data = (JsonUtils.isNullOrEmpty(jsonObj, "data").booleanValue() ? "" : jsonObj.getString("data"));
      this.message = (JsonUtils.isNullOrEmpty(jsonObj, "msg").booleanValue() ? "" : jsonObj.getString("msg"));
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
