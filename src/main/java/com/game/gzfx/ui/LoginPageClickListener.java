package com.game.gzfx.ui;

import android.view.View;

import com.game.gzfx.util.MResource;

class LoginPageClickListener implements View.OnClickListener {
  final LoginActivity activity;

  LoginPageClickListener(LoginActivity bind) {
    this.activity = bind;
  }

  public void onClick(View arg0) {
    if (arg0.getId() == MResource.getIdByName(this.activity, "id", "tv_cut")) {
      this.activity.popViewFromStack();
    }
    else if (arg0.getId() == MResource.getIdByName(this.activity, "id", "tv_back"))
      this.activity.popViewFromStack();
  }
}
