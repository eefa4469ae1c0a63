/*
 * Holds logo and banner bitmaps together with their URL strings.
 */
package com.game.gzfx.domain;

import android.graphics.Bitmap;

public class ImageInfo {
	public Bitmap logo;
	public Bitmap banner;
	public String logoUrl;
	public String bannerUrl;
}
