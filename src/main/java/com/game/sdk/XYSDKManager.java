/*
 * Public entry point of the SDK, kept as a single instance created by getInstance. Creating it
 * loads the native library and starts XYSDKService. It also fills the service's DES key, IV and
 * secret from DesDeclaration, gathers device and channel data and, when online, starts
 * ConfigLoadTask. Later calls open the login and charge screens, report role data, and tear down
 * through recycle. State lives in XYSDKService statics and the static acontext; most calls use
 * acontext rather than their context parameter, while showPay uses its own parameter.
 */
package com.game.sdk;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.game.gzfx.domain.DesDeclaration;
import com.game.gzfx.domain.OnLoginListener;
import com.game.gzfx.domain.OnPaymentListener;
import com.game.gzfx.domain.SdkConfig;
import com.game.gzfx.ui.ChargeActivity;
import com.game.gzfx.ui.LoginActivity;
import com.game.gzfx.util.ChannelHelper;
import com.game.gzfx.util.DeviceInfo;
import com.game.gzfx.util.Logger;
import com.game.gzfx.util.NetworkImpl;
import com.game.gzfx.util.TaskRunner;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.RoleData;

import org.json.JSONException;
import org.json.JSONObject;

public class XYSDKManager
{
  private static XYSDKManager instance;

  /**
   * Runs once, when the class is first loaded, so the library is loaded before any instance is
   * built.
   */
  static
  {
   System.loadLibrary("xy_game");
  }

  /**
   * Set by the first getInstance call and kept afterwards. Later calls replace it only if it is
   * null, so the first context passed is the one the SDK keeps using.
   */
  static Context acontext;

  private XYSDKManager(Context context)
  {
    XYSDKService.startService(context);
    Logger.log("inde===");
    XYSDKService.desDeclaration = new DesDeclaration();
    // Key material goes into XYSDKService statics before init runs, so anything started from init
    // can read it.
    XYSDKService.desKey = XYSDKService.desDeclaration.getKeyValue();
    XYSDKService.desIv = XYSDKService.desDeclaration.getIv();
    XYSDKService.secretKey = XYSDKService.desDeclaration.getK();
    Logger.log("init===");
    init();
    Logger.log("end===");
  }

  public static synchronized XYSDKManager getInstance(Context context)
  {
	  Logger.log("实例化1.0.6");
    // Off the main thread this only logs; creation still proceeds.
    if (Looper.myLooper() != Looper.getMainLooper()) {
      Logger.log("实例化失败,未在主线程调用");
    }
    if (instance == null) {
      acontext = context;
      instance = new XYSDKManager(context);
    }
    if (acontext == null) {
      acontext = context;
    }
    return instance;
  }

  /**
   * phoneInfo gets "phone||model||android" plus the release. Example: phone
   * null, model X, release 9 gives "null||X||android9", because Java turns a null string into
   * "null".
   */
  private void init()
  {
    // The constructor already called XYSDKService.startService, which skips a running service;
    // this call starts it unconditionally.
    Intent service = new Intent(acontext, XYSDKService.class);
    acontext.startService(service);
    ChannelHelper.getInstance().init(acontext, "");
    TelephonyManager tm = (TelephonyManager)acontext.getSystemService(Context.TELEPHONY_SERVICE);
    SdkConfig deviceinfo = new SdkConfig();
    String imei = null;
    String phone = null;
    if (android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.M)
    {
        // Without READ_PHONE_STATE on API 23 and above, fixed placeholder text replaces the IMEI
        // and number, and the TelephonyManager is not queried.
        if (ActivityCompat.checkSelfPermission(acontext,Manifest.permission.READ_PHONE_STATE)!= PackageManager.PERMISSION_GRANTED )
        {
            deviceinfo.imei = "无法获取用户IMEIL";
            deviceinfo.phoneInfo = "无手机||"+android.os.Build.MODEL+"||android"+android.os.Build.VERSION.RELEASE;
        }
        else
        {
            imei = tm.getDeviceId();
            phone = tm.getLine1Number();
            deviceinfo.imei = imei;
            deviceinfo.phoneInfo = phone+"||"+ android.os.Build.MODEL+"||android"+android.os.Build.VERSION.RELEASE;
        }
    }
    else
    {
        imei = tm.getDeviceId();
        phone = tm.getLine1Number();
        deviceinfo.imei = imei;
        deviceinfo.phoneInfo = phone+"||"+ android.os.Build.MODEL+"||android"+android.os.Build.VERSION.RELEASE;
    }
    deviceinfo.channel = DeviceInfo.getChannel(acontext);
    XYSDKService.deviceInfo = deviceinfo;
    DeviceInfo.init(acontext);
    // Offline, the config load is skipped for this instance. Because getInstance returns the
    // existing instance afterwards, init does not run again.
    if (!NetworkImpl.isNetWorkConneted(acontext))
    {
       Toast.makeText(acontext, "网络连接错误，请检查网络", Toast.LENGTH_SHORT).show();
       return;
    }
    new ConfigLoadTask(this).execute();
  }

  public void showLogin(Context context, boolean showQuickLogin, OnLoginListener callback)
  {
    // The listener is stored statically before the activity starts, so LoginActivity can find it.
    // Being offline only adds a warning toast; the login screen opens either way.
    LoginActivity.loginlistener = callback;
    Logger.log("testmsg====sdkManaget---调用登录接口");
    if (!NetworkImpl.isNetWorkConneted(acontext))
    {
       Toast.makeText(acontext, "网络连接错误，请检查网络", Toast.LENGTH_SHORT).show();
       // FLAG_ACTIVITY_NEW_TASK is needed because acontext may not be an Activity.
       Intent intent = new Intent(acontext, LoginActivity.class);
       intent.putExtra("isShowQuikLogin", showQuickLogin);
       intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
       acontext.startActivity(intent);
       return;
    }
    Intent intent = new Intent(acontext, LoginActivity.class);
    intent.putExtra("isShowQuikLogin", showQuickLogin);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    acontext.startActivity(intent);
  }

  public void showPay(Context context, String roleId, String money, String serverId, String productName, String productDesc, String attach, Bundle bundle, OnPaymentListener callback)
  {
    if (!NetworkImpl.isNetWorkConneted(context))
    {
       Toast.makeText(context, "网络连接错误，请检查网络", Toast.LENGTH_SHORT).show();
       return;
    }
    if (!XYSDKService.loggedIn)
    {
      Toast.makeText(context, "请先登录！", Toast.LENGTH_SHORT).show();
      return;
    }
    if (!NetworkImpl.isNetWorkConneted(context))
    {
       Toast.makeText(context, "网络连接错误，请检查网络", Toast.LENGTH_SHORT).show();
       return;
    }
    // money must be all ASCII digits: "100" passes as 100, while "1.5", "-5" or " 100" are
    // rejected. Digits beyond int range still pass the pattern and make parseInt throw
    // NumberFormatException.
    if ((money == null) || ("".equals(money)) || (!(money.matches("[0-9]+"))))
    {
      Toast.makeText(context, "请输入金额,金额为数字", Toast.LENGTH_SHORT).show();
      return;
    }
    int numberMoney = Integer.parseInt(money);
    Intent intent = new Intent(context, ChargeActivity.class);
    // The listener is set statically before launch, as in showLogin.
    ChargeActivity.paymentListener = callback;
    intent.putExtra("roleid", roleId);
    intent.putExtra("money", numberMoney);
    intent.putExtra("serverid", serverId);
    intent.putExtra("productname", productName);
    intent.putExtra("productdesc", productDesc);
    intent.putExtra("fcallbackurl", "");
    intent.putExtra("attach", attach);
    intent.putExtra("mBundleMessage", bundle);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  /**
   * A missing key throws at that setter, so the later fields stay unset, but the role data is
   * still submitted. The Mi SDK gets it only when acontext is an Activity.
   */
  public void submitExtendData(int index, JSONObject extendData)
  {
    RoleData data = new RoleData();
    JSONObject object = new JSONObject();
    try
    {
      data.setLevel(extendData.getString("grade"));
      data.setRoleId(extendData.getString("roleId"));
      data.setRoleName(extendData.getString("role"));
      data.setServerId(extendData.getString("ServerId"));
      data.setServerName(extendData.getString("service"));
      data.setZoneId(extendData.getString("ZoneId"));
      data.setZoneName(extendData.getString("ZoneName"));
      object.put("service", extendData.getString("service"));
      object.put("role", extendData.getString("role"));
      object.put("grade", extendData.getString("grade"));
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    if (acontext instanceof Activity)
      MiCommplatform.getInstance().submitRoleData((Activity)acontext,data);
    // The raw extendData, not the RoleData, is what goes to the server.
    TaskRunner.getInstance().execute(new SubmitExtendTask(this, index, extendData));
  }

  public void recycle()
  {
    Logger.log("回收资源");
    // The logout task runs only when there is a session. The service is stopped right away in any
    // case, and RecycleTask stops it again after logout returns.
    if (XYSDKService.session != null) {
      new RecycleTask(this).execute();
    }
    Intent intent = new Intent(acontext, XYSDKService.class);
    acontext.stopService(intent);
  }
}
