/*
 * Callback pair receiving either a successful login record or an error.
 */
package com.game.gzfx.domain;

public interface OnLoginListener {
  void loginSuccess(LogincallBack logincallBack);

  void loginError(LoginErrorMsg loginErrorMsg);
}
