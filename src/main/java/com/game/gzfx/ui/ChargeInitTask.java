/*
 * Requests a game order in the background and picks the payment screen from the reply.
 * doInBackground sends device info and the amount through ApiClient and copies code and msg into a
 * ResultInfo. When code is "1" and data is present, it also stores the view type in the activity
 * and the payment URL in XYSDKService.payUrl. onPostExecute then pushes a CardPaymentView for view
 * type 1 or a ChannelPaymentView otherwise, or reports error -2 and finishes when the result code
 * is not 1.
 */
package com.game.gzfx.ui;

import android.os.AsyncTask;

import com.game.sdk.XYSDKService;
import com.game.gzfx.domain.PaymentErrorMsg;
import com.game.gzfx.domain.ResultInfo;
import com.game.gzfx.util.ApiClient;
import com.game.gzfx.util.DeviceInfo;
import com.game.gzfx.util.JsonUtils;
import com.game.gzfx.view.CardPaymentView;
import com.game.gzfx.view.ChannelPaymentView;

import org.json.JSONException;
import org.json.JSONObject;

class ChargeInitTask extends AsyncTask<Void, Void, ResultInfo> {
  final ChargeActivity activity;

  ChargeInitTask(ChargeActivity activity) {
    this.activity = activity;
  }

  protected ResultInfo doInBackground(Void[] params) {
    JSONObject json;
    JSONObject data;
    String response;
    ResultInfo resultInfo = new ResultInfo();
    
    try {
      response = ApiClient.getInstance(this.activity.appContext).requestGameOrder(DeviceInfo.getInfo(activity.appContext),activity.money);
      // A null or empty reply sets result code -1, which onPostExecute treats as a failure.
      if ((response != null) && (!"".equals(response))) {
        json = new JSONObject(response);
        // A missing code makes getString throw JSONException, sending control to the catch below;
        // code is compared as a string here but stored as an int in resultInfo.
        String code = json.getString("code");
        resultInfo.resultCode = (JsonUtils.isNullOrEmpty(json, "code").booleanValue() ? 0 : json.getInt("code"));
        resultInfo.message = (JsonUtils.isNullOrEmpty(json, "msg").booleanValue() ? "" : json.getString("msg"));

        if (code != null) {
          if ("1".equals(code)) {
            if (!JsonUtils.isNullOrEmpty(json, "data")) {
              data = new JSONObject(json.getString("data"));
              // Example: data {"a":1} selects the card view and keeps the default payment URL,
              // while a missing or empty "a" keeps view type 2.
              activity.viewType = (JsonUtils.isNullOrEmpty(data, "a").booleanValue() ? 2 : data.getInt("a"));
              XYSDKService.payUrl = (JsonUtils.isNullOrEmpty(data, "b").booleanValue() ? "http://wap.payment.example" : data.getString("b"));
            }
          }
        }
      }  else {
          resultInfo.resultCode = -1;
          resultInfo.message = "连接服务异常";
      }
    } 
    catch (JSONException e) {
      e.printStackTrace();
      // A JSON or null-pointer failure reports error -2 with money 0 and finishes the activity;
      // resultInfo is still returned with the fields set so far.
      PaymentErrorMsg errorMsg = new PaymentErrorMsg();
      errorMsg.code = -2;
      errorMsg.msg = "请求错误";
      errorMsg.money=0;
      ChargeActivity.paymentListener.paymentError(errorMsg);
      this.activity.finish();
    } 
    catch (NullPointerException e) {
        e.printStackTrace();
        PaymentErrorMsg errorMsg = new PaymentErrorMsg();
        errorMsg.code = -2;
        errorMsg.msg = "请求错误";
        errorMsg.money=0;
        ChargeActivity.paymentListener.paymentError(errorMsg);
        this.activity.finish();
      } 
    return resultInfo;
  }

  protected void onPostExecute(final ResultInfo resultInfo) {
    // Only result code 1 counts as success; -1 from an empty reply and 0 from a missing code both
    // take the error branch.
    if (resultInfo.resultCode == 1) {
    	
      if (activity.viewType == 1) {
        // The card view gets the static paymentParams and the activity's back listener, and the
        // channel view gets the static payment listener.
        this.activity.payView = new CardPaymentView(this.activity, ChargeActivity.paymentParams);
        this.activity.payView.setOnBackClickListener(this.activity.backClickListener);
        this.activity.pushView2Stack(this.activity.payView.getView());
      }
      else
      {
        this.activity.channelView = new ChannelPaymentView(this.activity, ChargeActivity.paymentListener);
        this.activity.pushView2Stack(this.activity.channelView.getView());
      }
    }
    else {
      PaymentErrorMsg errorMsg = new PaymentErrorMsg();
      errorMsg.code = -2;
      errorMsg.msg = "请求错误";
      errorMsg.money=0;
      ChargeActivity.paymentListener.paymentError(errorMsg);
      this.activity.finish();
    }
  }
}
