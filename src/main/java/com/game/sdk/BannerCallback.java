/*
 * Receives a downloaded banner bitmap from BitmapLoader and stores it in the shared
 * XYSDKService.config, ignoring null deliveries so an earlier banner stays.
 */
package com.game.sdk;

import android.graphics.Bitmap;

import com.game.gzfx.util.BitmapLoader;

/**
 * Puts a delivered banner into config.banner.
 */
class BannerCallback implements BitmapLoader.BitmapCallback
{
  final ConfigLoadTask task;

  BannerCallback(ConfigLoadTask task)
  {
    this.task = task;
  }

  @Override
  public void onBitmapLoaded(Bitmap bitmap)
  {
    if (bitmap != null)
      XYSDKService.config.banner = bitmap;
  }
}
