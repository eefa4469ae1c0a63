/*
 * Holds order details and turns them into short-keyed JSON bodies. toPaymentJson and toLoginJson
 * each mix instance fields with the static XYSDKService values read at call time, so those statics
 * must be set first. A JSONException from put is only printed, and the object comes back holding
 * the keys added so far. parse does nothing, so an instance is filled only by assigning its public
 * fields.
 */
package com.game.gzfx.domain;

import com.game.sdk.XYSDKService;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentRequest implements JsonParsable {
  public String appId;
  public String roleId;
  public String serverId;
  public String productName;
  public String productDesc;
  public String callbackUrl;
  public int status = 0;
  public int payType = 2;

  @Override
  public void parse(JSONObject jsonObj) {
  }

  public JSONObject toPaymentJson() {
    JSONObject localJSONObject = new JSONObject();

    try {
      // Keys c to h carry pay type (default 2), app key, product name, callback URL, app key again
      // and description; status is not included.
      localJSONObject.put("c", this.payType);
      localJSONObject.put("d", XYSDKService.appKey);
      localJSONObject.put("e", this.productName);
      localJSONObject.put("f", this.callbackUrl);
      localJSONObject.put("g", XYSDKService.appKey);
      localJSONObject.put("h", this.productDesc);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return localJSONObject;
  }

  public JSONObject toLoginJson() {	  
    JSONObject localJSONObject = new JSONObject();
    try {
      // This body starts at key a with the instance appId and puts the static XYSDKService.appId
      // under c.
      localJSONObject.put("a", this.appId);
      localJSONObject.put("b", this.payType);
      localJSONObject.put("c", XYSDKService.appId);
      localJSONObject.put("d", this.productName);
      localJSONObject.put("e", this.callbackUrl);
      localJSONObject.put("f", XYSDKService.appKey);
    }
    catch (JSONException e) {
      e.printStackTrace();
    }
    return localJSONObject;
  }
}
