/*
 * Downloads bitmaps by URL on TaskRunner's pool and keeps each decoded one in a static map for the
 * life of the process, so later calls for that URL return at once. Calls made for the same URL
 * before the first download finishes each start their own download.
 */
package com.game.gzfx.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BitmapLoader {
  public interface BitmapCallback {
    void onBitmapLoaded(Bitmap bitmap);
  }

  private static final Map<String, Bitmap> cache = new ConcurrentHashMap<String, Bitmap>();

  /**
   * Returns the cached bitmap, or null while it is downloaded; the callback then gets it (null on
   * failure) on the main thread.
   */
  public static Bitmap loadBitmap(final String url, Context context, final BitmapCallback callback) {
    Bitmap cached = cache.get(url);
    if (cached != null) {
      return cached;
    }
    // The callback is posted on the main looper so it may touch views.
    final Handler handler = new Handler(context.getMainLooper());
    TaskRunner.getInstance().execute(new Runnable() {
      @Override
      public void run() {
        Bitmap bitmap = null;
        try (InputStream in = new URL(url).openStream()) {
          bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
          Logger.log("bitmap " + url + ": " + e);
        }
        // Failures are not cached, so a later call for the URL tries again.
        if (bitmap != null) {
          cache.put(url, bitmap);
        }
        final Bitmap loaded = bitmap;
        handler.post(new Runnable() {
          @Override
          public void run() {
            callback.onBitmapLoaded(loaded);
          }
        });
      }
    });
    return null;
  }
}
