/*
 * Shows the XY login form, sends the typed user and password to the server on a background thread,
 * and handles the reply back on the main thread. onCreate finds every view by resource name
 * through MResource. It wires the login button to login and fills the list with the openId of each
 * channel. login checks both fields, runs ApiClient.login on TaskRunner's pool and hands the body
 * to onLoginResult. There a code of 1 stores a new session, starts XYSDKService, reports
 * loginSuccess and closes the screen; any other outcome reports loginError.
 */
package com.game.gzfx.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.game.gzfx.domain.LoginErrorMsg;
import com.game.gzfx.domain.LogincallBack;
import com.game.gzfx.domain.OnLoginListener;
import com.game.gzfx.domain.PaymentRequest;
import com.game.gzfx.domain.ResultInfo;
import com.game.gzfx.domain.SessionInfo;
import com.game.gzfx.util.ApiClient;
import com.game.gzfx.util.MResource;
import com.game.gzfx.util.TaskRunner;
import com.game.sdk.XYSDKService;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The XY login screen. A login the server accepts becomes XYSDKService.session and is reported to
 * loginlistener; a refused one is reported as a LoginErrorMsg.
 */
public class LoginActivity extends BaseActivity {
  /**
   * Static, so whoever opens the screen sets it beforehand; onLoginResult calls it in both
   * outcomes without a null check.
   */
  public static OnLoginListener loginlistener;
  private EditText userView;
  private EditText passwordView;

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Every layout and id here is looked up by name, so each name must exist in the host app's
    // resources; getIdentifier gives 0 for an unknown one.
    pushView2Stack(getLayoutInflater().inflate(MResource.getIdByName(this, "layout", "xy_login"), null));
    userView = (EditText) findViewById(MResource.getIdByName(this, "id", "et_username"));
    passwordView = (EditText) findViewById(MResource.getIdByName(this, "id", "et_password"));
    findViewById(MResource.getIdByName(this, "id", "btn_login")).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        login();
      }
    });
    // tv_back and tv_cut share this one listener instance, built with this activity.
    View.OnClickListener pageListener = new LoginPageClickListener(this);
    findViewById(MResource.getIdByName(this, "id", "tv_back")).setOnClickListener(pageListener);
    findViewById(MResource.getIdByName(this, "id", "tv_cut")).setOnClickListener(pageListener);

    // One row per entry of XYSDKService.channels, showing its openId; if channels is still null
    // the list is empty rather than failing.
    List<String> gameIds = new ArrayList<String>();
    if (XYSDKService.channels != null) {
      for (SessionInfo channel : XYSDKService.channels) {
        gameIds.add(channel.openId);
      }
    }
    ListView channelList = (ListView) findViewById(MResource.getIdByName(this, "id", "lv_channel"));
    channelList.setAdapter(new ArrayAdapter<String>(this, MResource.getIdByName(this, "layout", "xy_channel_item"),
        MResource.getIdByName(this, "id", "tv_gameid"), gameIds));
    channelList.setOnItemClickListener(new ServerItemClickListener(this));
  }

  private void login() {
    final String user = userView.getText().toString();
    final String password = passwordView.getText().toString();
    if ("".equals(user) || "".equals(password)) {
      Toast.makeText(this, "请输入用户名和密码", Toast.LENGTH_SHORT).show();
      return;
    }
    // The request runs on TaskRunner's pool because Android forbids network on the main thread.
    // The reply is passed back through runOnUiThread because onLoginResult starts a service and
    // finishes the activity.
    TaskRunner.getInstance().execute(new Runnable() {
      @Override
      public void run() {
        final String body = ApiClient.getInstance(LoginActivity.this).login(user, password);
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            // body is null when ApiClient's request failed or the status was not 200.
            onLoginResult(user, body);
          }
        });
      }
    });
  }

  private void onLoginResult(String user, String body) {
    // These defaults stay when body is null or empty, so a failed request reaches the listener as
    // loginError(-1, connection message).
    ResultInfo result = new ResultInfo();
    result.resultCode = -1;
    result.message = "连接服务异常";
    try {
      if ((body != null) && (!"".equals(body))) {
        result.parse(new JSONObject(body));
      }
      // Only a code of 1 counts as success; the parsed data must then be a JSON object string with
      // keys a, b and c.
      if (result.resultCode == 1) {
        JSONObject data = new JSONObject(result.data);
        PaymentRequest session = new PaymentRequest();
        session.appId = data.getString("a");
        // ApiClient.requestGameOrder and fetchKefu read session.appId as the user, so they need
        // this assignment first.
        XYSDKService.session = session;
        XYSDKService.loggedIn = true;
        // The report runs from onStartCommand, and only once a session is set.
        startService(new Intent(this, XYSDKService.class));
        LogincallBack callBack = new LogincallBack();
        callBack.username = user;
        callBack.token = data.getString("b");
        // c must be a number readable as a long; a missing a, b or c throws JSONException and ends
        // in loginError with the parsed code.
        callBack.logintime = data.getLong("c");
        loginlistener.loginSuccess(callBack);
        // Only success closes the screen; on an error it stays open so the user can try again.
        finish();
        return;
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    // Reached for any code other than 1 and for any JSONException, using whatever code and message
    // the parse left.
    loginlistener.loginError(new LoginErrorMsg(result.resultCode, result.message));
  }
}
