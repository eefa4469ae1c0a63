package com.game.gzfx.domain;

public abstract interface OnLoginListener {
  public abstract void loginSuccess(LogincallBack paramLogincallBack);

  public abstract void loginError(LoginErrorMsg paramLoginErrorMsg);
}
