/*
 * Android service that also serves as the SDK's shared state: its public statics hold app
 * identifiers, session, device info, config, channels, pay URL and key material, read and written
 * by the other classes in this package. startService starts it only when it is not already
 * running. Each start command queues a ReportTask when the session has an appId, and START_STICKY
 * asks Android to recreate the service after it is killed.
 */
package com.game.sdk;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.game.gzfx.domain.DesDeclaration;
import com.game.gzfx.domain.ImageInfo;
import com.game.gzfx.domain.PaymentRequest;
import com.game.gzfx.domain.SdkConfig;
import com.game.gzfx.domain.SessionInfo;
import com.game.gzfx.util.Logger;
import com.game.gzfx.util.TaskRunner;

import java.util.List;

public class XYSDKService extends Service
{
  public static  String appId;
    public static String appKey;
    public static String gameId;
    public static String channelId;
    public static String agentId;
  public static PaymentRequest session;
  public static String currency="平台币";
  public static SdkConfig deviceInfo;
  public static SessionInfo channels[];
  public static byte[] desKey;
  public static byte[] desIv;
  public static char[] secretKey;
    public static String payUrl;
  public static ImageInfo config;
  /**
   * Cleared by RecycleTask after logout; showPay refuses to open the charge screen while this is
   * false.
   */
  public static boolean loggedIn = false;
  public static int sdkVersion = 1;
  private static Context context;
  static DesDeclaration desDeclaration;

  public static void startService(Context context)
  {
      Logger.log("Service==启动");
    if (!isServiceRunning(context)) {
      // The context is remembered only when this call actually starts the service.
      XYSDKService.context = context;
        Intent i = new Intent(context,XYSDKService.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startService(i);
    }
      Logger.log("Service==结束");
  }
  public static boolean isServiceRunning(Context context) {
      boolean isRunning = false;
      ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
      // Scans every running service the system reports and matches on this class's full name.
      List<ActivityManager.RunningServiceInfo> serviceList  = am.getRunningServices(Integer.MAX_VALUE);

      if ((serviceList == null) || (serviceList.size() == 0)) {
          return false;
      }

      for (int i = 0; i < serviceList.size(); i++) {
          if (serviceList.get(i).service.getClassName().equals(XYSDKService.class.getName())) {
              isRunning = true;
              break;
          }
      }
      return isRunning;
  }
    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        // The report runs only when the session carries a non-empty appId.
        if (XYSDKService.session != null && XYSDKService.session.appId != null && !"".equals(XYSDKService.session.appId))
        {
            TaskRunner.getInstance().execute(new ReportTask(this));
        }
            doNothing();
        // When the system recreates a sticky service it may pass a null intent, which this method
        // never reads.
        return START_STICKY;
    }
    private void doNothing()
    {
    }


}
