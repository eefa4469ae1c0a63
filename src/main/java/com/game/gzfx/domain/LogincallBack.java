/*
 * Carries username, login time and token passed to OnLoginListener.loginSuccess.
 */
package com.game.gzfx.domain;

public class LogincallBack {
  public String username;
  public long logintime;
  public String token;
}
