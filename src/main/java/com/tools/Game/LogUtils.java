/*
 * Writes error messages to logcat under the tag Game.
 */
package com.tools.Game;

import android.util.Log;

public class LogUtils {
    public static void e(String msg) {
        Log.e("Game", msg);
    }
}
