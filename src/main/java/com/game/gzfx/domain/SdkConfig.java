package com.game.gzfx.domain;

public class SdkConfig {
	public String appName;
	public String appKey;
	public int version = 2;
	public String channel = "aa";
}
