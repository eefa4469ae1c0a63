/*
 * Reads this app's manifest meta-data.
 */
package com.tools.Game;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class GameUtils {
    /**
     * A manifest meta-data value as a String, numbers included; null when it is absent.
     */
    public static String getMetaDataFromApp(Context context, String key) {
        // metaData is null when the application declares none, which gives null here too.
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            Object value = metaData == null ? null : metaData.get(key);
            // String.valueOf turns a number into text, so an integer 5 comes back as "5".
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getAppAbbName(Context context) {
        return getMetaDataFromApp(context, "xy_app_abb_name");
    }
}
