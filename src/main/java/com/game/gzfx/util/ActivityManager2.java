/*
 * Keeps one process-wide map from a name to an activity; adding under a name already present
 * replaces the earlier activity.
 */
package com.game.gzfx.util;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's open screens, by name.
 */
public class ActivityManager2 {
  private static final ActivityManager2 instance = new ActivityManager2();
  private final Map<String, Activity> activities = new HashMap<String, Activity>();

  public static ActivityManager2 getInstance() {
    return instance;
  }

  public void addActivity(String name, Activity activity) {
    activities.put(name, activity);
  }
}
