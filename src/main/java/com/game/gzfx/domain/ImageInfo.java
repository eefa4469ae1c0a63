package com.game.gzfx.domain;

import android.graphics.Bitmap;

public class ImageInfo {
	public Bitmap icon;
	public Bitmap previewIcon;
	public String label;
	public String summary;
}
