/*
 * Plain mutable holder of public fields; version defaults to 2, channel to "aa".
 */
package com.game.gzfx.domain;

public class SdkConfig {
	public String imei;
	public String phoneInfo;
	public int version = 2;
	public String channel = "aa";
}
