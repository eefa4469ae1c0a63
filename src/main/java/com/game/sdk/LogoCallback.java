package com.game.sdk;

import android.graphics.Bitmap;

import com.game.gzfx.util.BitmapLoader;

/**
 * Puts a delivered logo into config.icon.
 */
class LogoCallback implements BitmapLoader.BitmapCallback
{
  final ConfigLoadTask task;

  LogoCallback(ConfigLoadTask task)
  {
    this.task = task;
  }

  /**
   * A null bitmap leaves the current icon in place.
   */
  @Override
  public void onBitmapLoaded(Bitmap bitmap)
  {
    if (bitmap != null)
      XYSDKService.config.icon = bitmap;
  }
}
