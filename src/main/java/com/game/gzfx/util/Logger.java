/*
 * Writes debug messages to logcat under the tag XYSDK.
 */
package com.game.gzfx.util;

import android.util.Log;

public class Logger {
  public static void log(String msg) {
    Log.d("XYSDK", msg);
  }
}
