package com.game.sdk;

import android.graphics.Bitmap;

import com.game.gzfx.util.BitmapLoader;

/**
 * Puts a delivered logo into config.logo.
 */
class LogoCallback implements BitmapLoader.BitmapCallback
{
  final ConfigLoadTask task;

  LogoCallback(ConfigLoadTask task)
  {
    this.task = task;
  }

  /**
   * A null bitmap leaves the current logo in place.
   */
  @Override
  public void onBitmapLoaded(Bitmap bitmap)
  {
    if (bitmap != null)
      XYSDKService.config.logo = bitmap;
  }
}
